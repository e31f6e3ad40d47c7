/*
 * Integer constants that label network connection states, with zero meaning disconnected.
 */
package kr.go.evvinor.quickrun.network;

public class INetStatus {
	public static final int INETDISCONNECT = 0;
	public static final int INETWIFICONNECT = 1;
	public static final int INET3GCONNECT = 2;
	public static final int INETWIMAXCONNECT = 3;
}
