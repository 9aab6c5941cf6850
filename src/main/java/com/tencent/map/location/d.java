/*
 * Tracks the phone's serving cell and pushes snapshots of it to a CellInfoListener. a(Context,
 * CellInfoListener) registers a CellStateListener with the TelephonyManager for cell-location and
 * signal-strength callbacks. Each callback builds a new CellInfo from the listener's current
 * fields, stores it in cellInfo and passes it to the listener, and a() unregisters. Start and stop
 * are serialized on lock, and the started flag turns a repeated start into a no-op that returns
 * true.
 */
package com.tencent.map.location;

import android.content.Context;
import android.telephony.CellLocation;
import android.telephony.NeighboringCellInfo;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class d
{
    private Context context = null;
    private TelephonyManager telephony = null;
    private CellStateListener cellListener = null;
    private CellInfoListener listener = null;
    /**
     * Latest snapshot. Each callback replaces it with a new object and never changes it in place.
     */
    private CellInfo cellInfo = null;
    private boolean started = false;
    /**
     * Zero-length array used only as the monitor for start and stop.
     */
    private byte[] lock = new byte[0];

    // Listens for cell location and signal strength changes (18 = LISTEN_CELL_LOCATION | LISTEN_SIGNAL_STRENGTH)
    public final boolean a(Context context, CellInfoListener listener)
    {
        // Returned when already started, so a second call keeps the first context and listener.
        boolean isStarted = true;

        synchronized (lock)
        {
            if (started)
                return isStarted;

            if ((context == null) || (listener == null))
                return false;

            com.tencent.map.location.a.a.a("startSosoLocCellProvider");
            this.context = context;
            this.listener = listener;
            try
            {
                // "phone" is the value of Context.TELEPHONY_SERVICE.
                telephony = ((TelephonyManager) this.context.getSystemService("phone"));
                if (telephony == null)
                    return false;
                int phoneType = telephony.getPhoneType();
                // The MCC is read once here and then stays fixed in the listener, even if the
                // network operator changes later.
                int mcc = a(phoneType);
                cellListener = new CellStateListener(mcc, phoneType);
                if (cellListener == null)
                    return false;
                telephony.listen(cellListener, 18);
            }
            catch (Exception e)
            {
                return false;
            }
            // Reached only when registration succeeded; every failure path returns false with
            // started still false.
            started = true;

        }
        return started;
    }

    /**
     * Stops updates by listening with mask 0 (LISTEN_NONE). started is cleared even if that call
     * throws, so a later start registers a fresh listener.
     */
    public final void a()
    {
        synchronized (lock)
        {

            if (started)
            {
                if ((telephony != null) && (cellListener != null))
                    try
                    {
                        telephony.listen(cellListener, 0);
                    }
                    catch (Exception e)
                    {
                        started = false;
                    }
                started = false;
            }
        }
    }

    // Mobile country code from the network operator; CDMA phones fall back to 0
    private int a(int phoneType)
    {
        // Example: operator "46000" gives 460. A null string, one shorter than three characters or
        // a non-numeric prefix leaves -1.
        String opString = telephony.getNetworkOperator();
        int retMcc = -1;
        if ((opString != null) && (opString.length() >= 3))
        {
            try
            {
                retMcc = Integer.valueOf(opString.substring(0, 3));
            }
            catch (Exception e)
            {
            }
        }
        // Phone type 2 is TelephonyManager.PHONE_TYPE_CDMA; other types keep -1 when the MCC is
        // unknown.
        if ((phoneType == 2) && (retMcc == -1))
            retMcc = 0;
        return retMcc;
    }

    /**
     * Keeps the last seen values in its fields. Each callback publishes a full CellInfo, so a
     * signal update carries the latest cell ids and a cell update carries the last neighbour list.
     */
    public final class CellStateListener extends PhoneStateListener
    {
        private d owner;
        private int phoneType = 0;
        private int mcc = 0;
        private int mnc = 0;
        private int lac = 0;
        private int cid = 0;
        /**
         * Stored in dBm and reset to -1 on each cell-location change. After a reset, (rssi + 113)
         * / 2 is 56, so any ASU from 0 to 31 differs by more than 3 and is reported.
         */
        private int rssi = 0;
        /**
         * Integer.MAX_VALUE means unknown. Only CDMA updates set these, and a failed CDMA read
         * restores MAX_VALUE; GSM updates leave them as they are.
         */
        private int latitude = Integer.MAX_VALUE;
        private int longitude = Integer.MAX_VALUE;
        private List<NeighboringCellInfo> neighbors = null;
        /**
         * Looked up once, on the first CDMA update, and reused after that.
         */
        private Method getBaseStationId = null;
        private Method getSystemId = null;
        private Method getNetworkId = null;
        private Method getBaseStationLatitude = null;
        private Method getBaseStationLongitude = null;

        public CellStateListener(int mcc, int phoneType)
        {
            owner = d.this;
            this.mcc = mcc;
            this.phoneType = phoneType;
        }

        /**
         * Sets the ids to -1 before decoding, so a null location or an unknown phone type
         * publishes a snapshot with mnc, lac, cid and rssi all -1. mcc is kept.
         */
        @Override
        public final void onCellLocationChanged(CellLocation location)
        {
            rssi = -1;
            cid = -1;
            lac = -1;
            mnc = -1;
            if (location != null)
            {
                switch (phoneType)
                {
                    // Type 1 is PHONE_TYPE_GSM.
                    case 1:
                    {
                        com.tencent.map.location.a.a.a("Cell Location Update");
                        GsmCellLocation gsmLocation = null;
                        int castOk;
                        try
                        {
                            // A ClassCastException, for example from a non-GSM location, is caught
                            // and sets castOk to 0.
                            gsmLocation = (GsmCellLocation) location;
                            // Fall back to the current cell location when the update has no LAC and CID
                            if ((gsmLocation.getLac() <= 0) && (gsmLocation.getCid() <= 0))
                                gsmLocation = (GsmCellLocation) owner.telephony.getCellLocation();
                            castOk = 1;
                        }
                        catch (Exception e)
                        {
                            com.tencent.map.location.a.a.a("GSM Cell Transformation Failed");
                            castOk = 0;
                        }
                        if ((castOk != 0) && (gsmLocation != null))
                        {
                            String networkOperator = owner.telephony.getNetworkOperator();
                            try
                            {
                                // The MNC is the part after the first three digits, so "46001"
                                // gives 1. An operator string of exactly three characters leaves
                                // mnc at -1.
                                if ((networkOperator != null) && (networkOperator.length() > 3))
                                    mnc = Integer.valueOf(networkOperator.substring(3));
                                lac = gsmLocation.getLac();
                                cid = gsmLocation.getCid();
                                com.tencent.map.location.a.a.a("Get GSM Value OK");
                            }
                            catch (Exception e)
                            {
                                cid = -1;
                                lac = -1;
                                mnc = -1;
                                com.tencent.map.location.a.a.a("Get GSM Exception " + e.toString());
                            }
                            // Neighbours are refreshed only after a successful GSM cast; otherwise
                            // the list from an earlier update goes into the snapshot.
                            if (owner.telephony != null)
                                neighbors = owner.telephony.getNeighboringCellInfo();
                        }
                        break;
                    }
                    // Type 2 is PHONE_TYPE_CDMA. System id, network id and base station id go into
                    // the mnc, lac and cid slots.
                    case 2:
                        com.tencent.map.location.a.a.a("Cell Location Update");
                        if (location != null)
                        {
                            // CdmaCellLocation values are read via reflection
                            try
                            {
                                if (getBaseStationId == null)
                                {
                                    getBaseStationId = Class.forName("android.telephony.cdma.CdmaCellLocation").getMethod("getBaseStationId");
                                    getSystemId = Class.forName("android.telephony.cdma.CdmaCellLocation").getMethod("getSystemId");
                                    getNetworkId = Class.forName("android.telephony.cdma.CdmaCellLocation").getMethod("getNetworkId");
                                    getBaseStationLatitude = Class.forName("android.telephony.cdma.CdmaCellLocation").getMethod("getBaseStationLatitude");
                                    getBaseStationLongitude = Class.forName("android.telephony.cdma.CdmaCellLocation").getMethod("getBaseStationLongitude");
                                    com.tencent.map.location.a.a.a("Get CDMA Method OK");
                                }
                                // If any invoke or Integer unboxing fails, every CDMA field is
                                // reset, including the position.
                                mnc = (Integer) getSystemId.invoke(location);
                                lac = (Integer) getNetworkId.invoke(location);
                                cid = (Integer) getBaseStationId.invoke(location);
                                latitude = (Integer) getBaseStationLatitude.invoke(location);
                                longitude = (Integer) getBaseStationLongitude.invoke(location);
                                com.tencent.map.location.a.a.a("Get CDMA Value OK");
                            }
                            catch (Exception e)
                            {
                                cid = -1;
                                lac = -1;
                                mnc = -1;
                                latitude = Integer.MAX_VALUE;
                                longitude = Integer.MAX_VALUE;
                                com.tencent.map.location.a.a.a("Get CDMA Exception " + e.toString());
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
            // A listener holding an earlier snapshot never sees it change, because a new object is
            // built each time.
            owner.cellInfo = owner.new CellInfo(phoneType, mcc, mnc, lac, cid, rssi, latitude, longitude, neighbors);
            if (owner.listener != null)
                owner.listener.a(owner.cellInfo);
        }

        // Converts ASU to dBm and reports only changes of more than 3 ASU
        @Override
        public final void onSignalStrengthChanged(int asu)
        {
            // (rssi + 113) / 2 turns the stored dBm back into ASU. Example: rssi -75 gives 19, so
            // asu 22 is ignored, while asu 23 is reported as -67 dBm.
            if (Math.abs(asu - (rssi + 113) / 2) > 3)
            {
                rssi = (asu << 1) - 113;
                owner.cellInfo = owner.new CellInfo(phoneType, mcc, mnc, lac, cid, rssi, latitude, longitude, neighbors);
                if (owner.listener != null)
                    owner.listener.a(owner.cellInfo);
            }
        }
    }

    /**
     * Snapshot of one cell state. type holds the phone type, and lat/lng stay at Integer.MAX_VALUE
     * when unknown.
     */
    public final class CellInfo
    {
        public int type = 0;
        public int mcc = 0;
        public int mnc = 0;
        public int lac = 0;
        public int cid = 0;
        public int rssi = 0;
        public int lat = Integer.MAX_VALUE;
        public int lng = Integer.MAX_VALUE;
        public List<NeighboringCellInfo> neighbors = null;


        public CellInfo(int type,
                        int mcc,
                        int mnc,
                        int lac,
                        int cid,
                        int rssi,
                        int lat,
                        int lng,
                        List<NeighboringCellInfo> neighboringCellList)
        {
            this.type = type;
            this.mcc = mcc;
            this.mnc = mnc;
            this.lac = lac;
            this.cid = cid;
            this.rssi = rssi;
            this.lat = lat;
            this.lng = lng;
            // The list is copied into a new ArrayList, so later changes to the source list do not
            // reach this snapshot; a null source stays null.
            if (neighboringCellList != null)
            {
                neighbors = new ArrayList<NeighboringCellInfo>();
                for (NeighboringCellInfo neighbor : neighboringCellList)
                    neighbors.add(neighbor);
                return;
            }
            neighbors = null;
        }
    }

    public interface CellInfoListener
    {
        /**
         * Called from CellStateListener's callbacks with each new snapshot.
         */
        void a(CellInfo cellInfo);
    }
}
