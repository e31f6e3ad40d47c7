/*
 * Fetches an XML notice feed in the background and turns each item element into an entry added to
 * the caller's adapter. doInBackground downloads the body as one string. onPostExecute then parses
 * it on the main thread, fills the adapter and sends empty message 0 to the caller's handler. A
 * failed or non-200 request yields an empty string, which adds no entries but still sends the
 * message. Between an item's start and end tags, the parser keeps that item's fields in a shared
 * array.
 */
package kr.go.evvinor.quickrun.async;

import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;

import kr.go.evvinor.quickrun.adapter.NoticeAdapter;
import kr.go.evvinor.quickrun.arraylist.ListData;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class NoticeASyncTask extends AsyncTask<Object, Void, String> {
    String noticeurl;
    Handler handler;
    ArrayList<ListData> listdata;
    NoticeAdapter noticeadapter;

    /**
     * Holds title, weblink and contents of the current item. Slots are cleared at each item's
     * start, so an item missing a tag keeps no value of the feed header or a previous item.
     */
    private String[] GETDATA = new String[3];

    @Override
    protected String doInBackground(Object... params) {
        // Callers pass, in this order, the feed URL, the handler to notify, the list, and the
        // adapter that receives the parsed items.
        noticeurl = (String) params[0];
        handler = (Handler) params[1];
        listdata = (ArrayList<ListData>) params[2];
        noticeadapter = (NoticeAdapter) params[3];
        InputStream is = getXML1(noticeurl);

        String xmltext = "";
        if (is == null) {
            xmltext = "";
        } else {
            xmltext = getHttpInputString(is);
        }
        return xmltext;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // Parsing runs here rather than in doInBackground, so the adapter changes on the main
        // thread before the handler is told.
        getParsing1(result, listdata, noticeadapter);

        handler.sendEmptyMessage(0);
    }

    public String getHttpInputString(InputStream is) {
        // readLine drops line breaks, so lines are joined with no separator: a first line "<a>"
        // and a second "<b/>" become "<a><b/>", and text that spans lines loses its break. The
        // reader uses the platform default charset and a 2048-char buffer; a read error keeps what
        // was read so far.
        BufferedReader reader = new BufferedReader(new InputStreamReader(is), 2 * 1024);
        StringBuilder sb = new StringBuilder();

        String line = null;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString().trim();
    }

    public InputStream getXML1(String string) {
        URL url;
        HttpURLConnection connection;
        InputStream mIS3 = null;

        try {
            url = new URL(string);
            connection = (HttpURLConnection) url.openConnection();
            // Both timeouts are 10 seconds. Any status other than 200 gives null, and so does any
            // IOException, which also covers unknown hosts and malformed URLs.
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(10000);
            connection.connect();

            int responseCode = connection.getResponseCode();

            if (responseCode == HttpURLConnection.HTTP_OK) {
                mIS3 = connection.getInputStream();
            } else {
                mIS3 = null;
            }
        } catch (UnknownHostException e) {
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return mIS3;
    }

    public void getParsing1(String is, ArrayList<ListData> listdata, NoticeAdapter noticeadapter) {
        XmlPullParserFactory parserCreator;
        this.listdata = listdata;
        XmlPullParser parser;
        try {
            parserCreator = XmlPullParserFactory.newInstance();
            parser = parserCreator.newPullParser();
            parser.setInput(new StringReader(is));
            Log.w("parser", "" + parser.toString());
            int parserEvent = parser.getEventType();
            String tag;
            while (parserEvent != XmlPullParser.END_DOCUMENT) {
                switch (parserEvent) {
                    case XmlPullParser.START_TAG:
                        tag = parser.getName();
                        // Tags are matched by exact, case-sensitive name.
                        if (tag.compareTo("item") == 0) {
                            GETDATA = new String[3];
                        }
                        if (tag.compareTo("title") == 0) {
                            // Each field tag advances to its text node and stores that text; the
                            // loop's own next() then moves on to the closing tag.
                            parserEvent = parser.next();
                            GETDATA[0] = parser.getText();
                        }
                        if (tag.compareTo("weblink") == 0) {
                            parserEvent = parser.next();
                            GETDATA[1] = parser.getText();
                        }
                        if (tag.compareTo("contents") == 0) {
                            parserEvent = parser.next();
                            GETDATA[2] = parser.getText();
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        // At each closing item tag, the three slots become one entry appended to
                        // the adapter; a slot stays null for any tag the item lacked.
                        if (parser.getName().compareTo("item") == 0) {
                            ListData epp1 = new ListData(
                                    GETDATA[0], GETDATA[1], GETDATA[2]
                            );
                            noticeadapter.add(epp1);
                        }
                        break;
                }
                parserEvent = parser.next();
            }
        } catch (IOException e) {
            // A parse error stops the loop, and entries added before it stay in the adapter.
            e.printStackTrace();
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        }
    }
}
