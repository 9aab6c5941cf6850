/*
 * Plain holder of connection flags and counts, filled in by NetworkStateChecker; every field
 * starts as false or 0.
 */
package com.peltevik.util.network;

public class NetworkState {
	public boolean connected = false;
	public boolean wifi = false;
	public boolean mobile3G = false;
	public boolean mobile2G = false;
	public boolean wapProxy = false;
	public int connectedCount = 0;
	public int signalLevel = 0; // WIFI的才有

}
