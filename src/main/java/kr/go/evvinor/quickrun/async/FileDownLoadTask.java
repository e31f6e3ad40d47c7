/*
 * Downloads one file over HTTP GET into the Download folder of external storage, then asks the
 * system to open it. The file name comes from the Content-Disposition value passed in; it is
 * decoded and refused if it would land outside that folder. If no activity can open the file, a
 * message goes to the caller's handler. Network and file errors are only printed, and the task
 * returns null in every case.
 */
package kr.go.evvinor.quickrun.async;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;

public class FileDownLoadTask extends ProgressDialogAsyncTask<Object, Integer, String> {

    InputStream is;
    Handler handler;
    String url;
    String contentDisposition;
    Activity act;

    public FileDownLoadTask(Activity activity, String msg) {
        super(activity, msg);
        act = activity;
    }

    @Override
    protected String doInBackground(Object... params) {

        // params[1] is the file URL, params[2] the Content-Disposition value and params[3] the
        // handler to tell when opening fails.
        url = (String) params[1];
        contentDisposition = (String) params[2];
        handler = (Handler) params[3];
        try {
            URL u = new URL(url);
            HttpURLConnection con = (HttpURLConnection) u.openConnection();
            con.setRequestMethod("GET");
            con.setDoInput(true);
            con.connect();

            is = con.getInputStream();
            String path = Environment.getExternalStorageDirectory() + "/Download/";
            // The name follows the first "=", quoted or not; an empty value gives an empty name,
            // which the path check below refuses.
            String fileName = contentDisposition.substring(contentDisposition.indexOf("=") + 1);
            fileName = fileName.replace("\"", "");
            File dir = new File(path);
            dir.mkdirs();
            // Example: attachment; filename="a%20b.pdf" becomes a%20b.pdf after the substring and
            // quote removal, then a b.pdf here. With no "=", indexOf gives -1, so the whole value
            // becomes the name.
            fileName = URLDecoder.decode(fileName, "UTF-8");
            File outputFile = new File(dir, fileName);
            // Canonical paths resolve ".." and links, so a name such as ../x falls outside the
            // folder and fails this prefix test. The IOException ends at the outer catch, and
            // nothing is written.
            if (!outputFile.getCanonicalPath().startsWith(dir.getCanonicalPath() + File.separator)) {
                is.close();
                throw new IOException("Invalid file name: " + fileName);
            }
            FileOutputStream fos = new FileOutputStream(outputFile);
            byte[] buffer = new byte[1024];
            int len;
            try {
                while ((len = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                }
            } finally {
                // finished download, or failed: both streams are closed
                fos.close();
                is.close();
            }

            try {
                File file = new File(Environment.getExternalStorageDirectory() + "/Download/", fileName);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The type is chosen by substring, not suffix. A name containing .jpg, .gif or
                // .png, all lower or all upper case, gets the image type; every other name gets
                // the PDF type.
                if (fileName.indexOf(".jpg") != -1 || fileName.indexOf(".gif") != -1 || fileName.indexOf(".png") != -1
                        || fileName.indexOf(".JPG") != -1 || fileName.indexOf(".GIF") != -1 || fileName.indexOf(".PNG") != -1) {
                    intent.setDataAndType(Uri.fromFile(file), "image/png");
                } else {
                    intent.setDataAndType(Uri.fromFile(file), "application/pdf");
                }
                act.startActivity(intent);
            }catch (Exception e){
                Log.w("Exception", " "+e);

                // The flag travels in the message's data bundle under "what", not in the message's
                // what field.
                Message msg = handler.obtainMessage();
                Bundle b = new Bundle();
                b.putInt("what", 0);
                msg.setData(b);
                handler.sendMessage(msg);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
    }
}
