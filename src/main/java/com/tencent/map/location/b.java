/*
 * Turns a raw latitude/longitude into a corrected position for a CorrectionObserver, caching the
 * offset between the sent and the corrected coordinates. The entry point a(double, double,
 * CorrectionObserver) either applies the cached offset at once or, if no request is in flight,
 * builds a JSON body in requestText and starts a RequestThread. The thread passes the body's
 * bytes, after c.a, through the three-argument static a to the HTTP helpers, runs c.b on the reply
 * and hands it to parseResponse. parseResponse updates the shared offset and base fields and calls
 * the observer. The requesting flag, the observer and the offset fields are read and written by
 * both the caller's thread and the worker thread.
 */
package com.tencent.map.location;

import android.location.Location;

import java.net.URL;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class b
{
    /**
     * Created lazily by a(); every later call returns this same instance.
     */
    private static b instance;
    private CorrectionObserver observer;
    /**
     * Sent position at which the cached offset was measured; it is copied from
     * sentLatitude/sentLongitude only after a successful parse.
     */
    private double baseLatitude = 0.0;
    private double baseLongitude = 0.0;
    /**
     * Position carried by the pending request. It is written only when no request is running, so
     * it stays fixed until parseResponse subtracts it from the corrected position.
     */
    private double sentLatitude = 0.0;
    private double sentLongitude = 0.0;
    /**
     * Corrected minus sent coordinates. Both start at 0.0, and the cache is used only when both
     * are non-zero, so an offset with one component exactly zero is never reused.
     */
    private double latitudeOffset = 0.0;
    private double longitudeOffset = 0.0;
    private RequestThread worker = null;
    /**
     * True while a RequestThread is running. While it is set, a call without a usable cache starts
     * nothing and returns, but it still replaces observer, so the running thread reports to the
     * most recent observer.
     */
    private boolean requesting = false;
    /**
     * JSON body built by a(double, double, ...) and read again by RequestThread on every attempt.
     */
    public String requestText = "";

    /**
     * True for null, empty or whitespace-only input; for example "  " trims to length 0.
     */
    public static boolean a(String src)
    {
        return src == null || src.trim().length() == 0;
    }

    public static b a()
    {
        if (instance == null)
        {
            instance = new b();
        }
        return instance;
    }

    /**
     * Answers in one of two ways: synchronously on the caller's thread when the cached offset
     * applies, or later from a RequestThread. Example: offset (0.002, 0.005) and a point (30.0,
     * 120.0) within range give the observer about (30.002, 120.005) before this method returns.
     */
    public final void a(double curLatitude, double curLongitude, CorrectionObserver obs)
    {
        observer = obs;
        // Reuse the last known offset while within 1500 m of the point it was measured at
        if (latitudeOffset != 0.0 && longitudeOffset != 0.0)
        {
            // distanceBetween writes the distance in metres into element 0, and only that element
            // is read here.
            float[] distance = new float[10];
            Location.distanceBetween(curLatitude, curLongitude, baseLatitude, baseLongitude, distance);
            if (distance[0] < 1500.0F)
            {
                observer.a(latitudeOffset + curLatitude, longitudeOffset + curLongitude);
                return;
            }
        }
        if (!requesting)
        {
            // The coordinates are joined using Double's default string form; for example, 30.5 and
            // 114.25 give "latitude":30.5,"longitude":114.25.
            requestText = "{\"source\":101,\"access_token\":\"YOUR_ACCESS_TOKEN\",\"location\":{\"latitude\":"
                    + curLatitude + ",\"longitude\":" + curLongitude + "}\t}";
            // Saved so parseResponse computes the offset against exactly the point that was sent.
            sentLatitude = curLatitude;
            sentLongitude = curLongitude;
            // Set before start() so that a second call on this thread cannot start another worker
            // before the first one runs.
            requesting = true;
            worker = new RequestThread();
            worker.start();
        }
    }

    /**
     * Throws com.tencent.mapsdk.a.g when e.a_3() returns false. Otherwise it delegates with every
     * flag false and extra null, so the seven-argument overload skips its substitution branch and
     * goes straight to its final call.
     */
    public static com.tencent.mapsdk.a.f a(String url, String userAgent, byte[] postData)
        throws com.tencent.mapsdk.a.g, com.tencent.mapsdk.a.a.f, Exception
    {
        if (!com.tencent.mapsdk.a.e.a_3())
        {
            throw new com.tencent.mapsdk.a.g();
        }
        try
        {
            return a(false, url, userAgent, postData, false, false, null);
        }
        catch (Exception e)
        {
            throw e;
        }
    }

    // Parses the service response and stores the offset between the corrected and the sent position;
    // (360, 360) is reported on failure
    static void parseResponse(b locator, byte[] data, String charset)
    {
        StringBuffer buffer = new StringBuffer();
        try
        {
            // An unknown charset or null data ends here with the failure report and leaves the
            // cached offset and base untouched.
            buffer.append(new String(data, charset));
        }
        catch (Exception e)
        {
            if (locator.observer != null)
            {
                locator.observer.a(360.0, 360.0);
            }
            return;
        }
        try
        {
            // Expects a top-level object holding a "location" object with numeric latitude and
            // longitude; a missing key or a non-numeric value throws JSONException and takes the
            // failure path.
            JSONObject location = new JSONObject(buffer.toString()).getJSONObject("location");
            double latitude = location.getDouble("latitude");
            double longitude = location.getDouble("longitude");
            // Example: sent (30.0, 120.0) and returned (30.002, 120.005) give an offset of about
            // (0.002, 0.005), which later nearby calls add to their input.
            locator.latitudeOffset = latitude - locator.sentLatitude;
            locator.longitudeOffset = longitude - locator.sentLongitude;
            // The base moves only on success, so a failed request keeps the earlier offset and its
            // centre.
            locator.baseLatitude = locator.sentLatitude;
            locator.baseLongitude = locator.sentLongitude;
            if (locator.observer != null)
            {
                locator.observer.a(latitude, longitude);
            }
        }
        catch (JSONException e)
        {
            if (locator.observer != null)
            {
                locator.observer.a(360.0, 360.0);
            }
        }
    }

    /**
     * With isAutoRetry true and e.a(url) true, a URL that cannot be parsed returns null.
     * Exceptions of types a.a.a, a.a.c and a.a.f are rethrown. Any other exception makes the
     * thread sleep for d.a() milliseconds and then falls through to the final call.
     */
    public static com.tencent.mapsdk.a.f a(boolean isGetOrPost, String url, String userAgent, byte[] postData,
            boolean keepAlive, boolean isAutoRetry, com.tencent.mapsdk.a.a.b extra) throws Exception
    {
        if (isAutoRetry)
        {
            try
            {
                if (com.tencent.mapsdk.a.e.a(url))
                {
                    URL netUrl;
                    try
                    {
                        netUrl = new URL(url);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        return null;
                    }
                    String host = netUrl.getHost();
                    com.tencent.mapsdk.a.b.a.a dnsIpList = com.tencent.mapsdk.a.b.c.a().a(host);
                    // Replace the host with a randomly chosen resolved IP when available
                    if (dnsIpList.a_4 && dnsIpList.a_3 != null && dnsIpList.a_3.size() > 0)
                    {
                        int size = dnsIpList.a_3.size();
                        Random random = new Random();
                        String ip = dnsIpList.a_3.get(random.nextInt(size));
                        // replaceFirst treats dnsIpList.a as a regular expression and replaces
                        // only its first match. dnsIpList.a is also passed to d.a in the slot that
                        // the other calls leave null.
                        String tmpurl = url.replaceFirst(dnsIpList.a, ip);
                        return com.tencent.mapsdk.a.a.d.a(isGetOrPost, tmpurl, userAgent, dnsIpList.a, postData,
                                keepAlive, false, null);
                    }
                    return com.tencent.mapsdk.a.a.d.a(isGetOrPost, url, userAgent, null, postData, keepAlive, false,
                            null);
                }
                return com.tencent.mapsdk.a.a.d.a(isGetOrPost, url, userAgent, null, postData, keepAlive, false, null);
            }
            catch (com.tencent.mapsdk.a.a.a e)
            {
                throw e;
            }
            catch (com.tencent.mapsdk.a.a.c e)
            {
                throw e;
            }
            catch (com.tencent.mapsdk.a.a.f e)
            {
                throw e;
            }
            catch (Exception e)
            {
                try
                {
                    Thread.sleep(com.tencent.mapsdk.a.d.a());
                }
                catch (InterruptedException e2)
                {
                    e2.printStackTrace();
                }
            }
        }
        // Reached when isAutoRetry is false, or after the sleep that follows an unexpected
        // exception. It is the only call here that passes true as the seventh argument.
        return com.tencent.mapsdk.a.a.d.a(isGetOrPost, url, userAgent, null, postData, keepAlive, true, null);
    }

    public interface CorrectionObserver
    {
        /**
         * Runs either on the caller's thread (cached offset) or on a RequestThread. A (360, 360)
         * pair lies outside valid coordinate ranges and marks failure.
         */
        void a(double latitude, double longitude);
    }

    // Sends the position to the correction service, retrying up to three times
    public final class RequestThread extends Thread
    {
        private b locator;

        public RequestThread()
        {
            locator = b.this;
        }

        /**
         * The first attempt runs at once; if it throws, up to three more follow, each after a 2 s
         * sleep, so there are at most four attempts. Only when all of them fail is requesting
         * cleared and the observer given (360, 360).
         */
        @Override
        public final void run()
        {
            int netTryTimes = 0;
            try
            {
                byte[] locateRawData = com.tencent.map.location.a.c.a(locator.requestText.getBytes());
                locator.requesting = true;
                com.tencent.mapsdk.a.f result = b.a("http://ls.map.soso.com/deflect?c=1", "SOSO MAP LBS SDK",
                        locateRawData);
                // Cleared before parsing, so a call to a(double, double, ...) made from inside the
                // observer callback can start a new request.
                locator.requesting = false;
                byte[] netResult = com.tencent.map.location.a.c.b(result.a);
                b.parseResponse(locator, netResult, result.a_3);
                return;
            }
            catch (Exception e)
            {
                // The pre-increment runs the body with netTryTimes 1, 2 and 3. An exception in a
                // retry is swallowed and the loop goes on.
                while (++netTryTimes <= 3)
                {
                    try
                    {
                        sleep(2000L);
                        byte[] locateRawData = com.tencent.map.location.a.c.a(locator.requestText.getBytes());
                        com.tencent.mapsdk.a.f result = b.a("http://ls.map.soso.com/deflect?c=1", "SOSO MAP LBS SDK",
                                locateRawData);
                        locator.requesting = false;
                        byte[] netResult = com.tencent.map.location.a.c.b(result.a);
                        b.parseResponse(locator, netResult, result.a_3);
                        return;
                    }
                    catch (Exception e2)
                    {
                    }
                }
                locator.requesting = false;
                if (locator.observer != null)
                {
                    locator.observer.a(360.0, 360.0);
                }
                return;
            }
        }
    }
}
