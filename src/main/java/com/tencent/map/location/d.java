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
    private Context a_8 = null;
    private TelephonyManager a_3 = null;
    private a a_4 = null;
    private c a_5 = null;
    private b a_6 = null;
    private boolean a_7 = false;
    private byte[] a_9 = new byte[0];

    // Listens for cell location and signal strength changes (18 = LISTEN_CELL_LOCATION | LISTEN_SIGNAL_STRENGTH)
    public final boolean a(Context context, c listener)
    {
        boolean isStarted = true;

        synchronized (a_9)
        {
            if (a_7)
                return isStarted;

            if ((context == null) || (listener == null))
                return false;

            com.tencent.map.location.a.a.a("startSosoLocCellProvider");
            this.a_8 = context;
            this.a_5 = listener;
            try
            {
                a_3 = ((TelephonyManager) this.a_8.getSystemService("phone"));
                if (a_3 == null)
                    return false;
                int phoneType = a_3.getPhoneType();
                int mcc = a(phoneType);
                a_4 = new a(mcc, phoneType);
                if (a_4 == null)
                    return false;
                a_3.listen(a_4, 18);
            }
            catch (Exception e)
            {
                return false;
            }
            a_7 = true;

        }
        return a_7;
    }

    public final void a()
    {
        synchronized (a_9)
        {

            if (a_7)
            {
                if ((a_3 != null) && (a_4 != null))
                    try
                    {
                        a_3.listen(a_4, 0);
                    }
                    catch (Exception e)
                    {
                        a_7 = false;
                    }
                a_7 = false;
            }
        }
    }

    // Mobile country code from the network operator; CDMA phones fall back to 0
    private int a(int phoneType)
    {
        String opString = a_3.getNetworkOperator();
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
        if ((phoneType == 2) && (retMcc == -1))
            retMcc = 0;
        return retMcc;
    }

    public final class a extends PhoneStateListener
    {
        private d a_8;
        private int a_3 = 0;
        private int b = 0;
        private int c = 0;
        private int d_2 = 0;
        private int e = 0;
        private int f = 0;
        private int g = Integer.MAX_VALUE;
        private int h = Integer.MAX_VALUE;
        private List<NeighboringCellInfo> a_4 = null;
        private Method a_5 = null;
        private Method b_4 = null;
        private Method c_4 = null;
        private Method d_3 = null;
        private Method e_3 = null;

        public a(int mcc, int phoneType)
        {
            a_8 = d.this;
            b = mcc;
            a_3 = phoneType;
        }

        @Override
        public final void onCellLocationChanged(CellLocation location)
        {
            f = -1;
            this.e = -1;
            d_2 = -1;
            c = -1;
            if (location != null)
            {
                switch (a_3)
                {
                    case 1:
                    {
                        com.tencent.map.location.a.a.a("Cell Location Update");
                        GsmCellLocation gsmLocation = null;
                        int castOk;
                        try
                        {
                            gsmLocation = (GsmCellLocation) location;
                            // Fall back to the current cell location when the update has no LAC and CID
                            if ((gsmLocation.getLac() <= 0) && (gsmLocation.getCid() <= 0))
                                gsmLocation = (GsmCellLocation) a_8.a_3.getCellLocation();
                            castOk = 1;
                        }
                        catch (Exception e)
                        {
                            com.tencent.map.location.a.a.a("GSM Cell Transformation Failed");
                            castOk = 0;
                        }
                        if ((castOk != 0) && (gsmLocation != null))
                        {
                            String networkOperator = a_8.a_3.getNetworkOperator();
                            try
                            {
                                if ((networkOperator != null) && (networkOperator.length() > 3))
                                    c = Integer.valueOf(networkOperator.substring(3));
                                d_2 = gsmLocation.getLac();
                                this.e = gsmLocation.getCid();
                                com.tencent.map.location.a.a.a("Get GSM Value OK");
                            }
                            catch (Exception e)
                            {
                                this.e = -1;
                                d_2 = -1;
                                c = -1;
                                com.tencent.map.location.a.a.a("Get GSM Exception " + e.toString());
                            }
                            if (a_8.a_3 != null)
                                a_4 = a_8.a_3.getNeighboringCellInfo();
                        }
                        break;
                    }
                    case 2:
                        com.tencent.map.location.a.a.a("Cell Location Update");
                        if (location != null)
                        {
                            // CdmaCellLocation values are read via reflection
                            try
                            {
                                if (a_5 == null)
                                {
                                    a_5 = Class.forName("android.telephony.cdma.CdmaCellLocation").getMethod("getBaseStationId");
                                    b_4 = Class.forName("android.telephony.cdma.CdmaCellLocation").getMethod("getSystemId");
                                    c_4 = Class.forName("android.telephony.cdma.CdmaCellLocation").getMethod("getNetworkId");
                                    d_3 = Class.forName("android.telephony.cdma.CdmaCellLocation").getMethod("getBaseStationLatitude");
                                    e_3 = Class.forName("android.telephony.cdma.CdmaCellLocation").getMethod("getBaseStationLongitude");
                                    com.tencent.map.location.a.a.a("Get CDMA Method OK");
                                }
                                c = (Integer) b_4.invoke(location);
                                d_2 = (Integer) c_4.invoke(location);
                                this.e = (Integer) a_5.invoke(location);
                                g = (Integer) d_3.invoke(location);
                                h = (Integer) e_3.invoke(location);
                                com.tencent.map.location.a.a.a("Get CDMA Value OK");
                            }
                            catch (Exception e)
                            {
                                this.e = -1;
                                d_2 = -1;
                                c = -1;
                                g = Integer.MAX_VALUE;
                                h = Integer.MAX_VALUE;
                                com.tencent.map.location.a.a.a("Get CDMA Exception " + e.toString());
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
            a_8.a_6 = a_8.new b(a_3, b, c, d_2, this.e, f, g, h, a_4);
            if (a_8.a_5 != null)
                a_8.a_5.a(a_8.a_6);
        }

        // Converts ASU to dBm and reports only changes of more than 3 ASU
        @Override
        public final void onSignalStrengthChanged(int asu)
        {
            if (Math.abs(asu - (f + 113) / 2) > 3)
            {
                f = (asu << 1) - 113;
                a_8.a_6 = a_8.new b(a_3, b, c, d_2, e, f, g, h, a_4);
                if (a_8.a_5 != null)
                    a_8.a_5.a(a_8.a_6);
            }
        }
    }

    public final class b
    {
        public int a = 0;
        public int b = 0;
        public int c = 0;
        public int d = 0;
        public int e = 0;
        public int f = 0;
        public int g = Integer.MAX_VALUE;
        public int h = Integer.MAX_VALUE;
        public List<NeighboringCellInfo> a_3 = null;


        public b(int type,
                 int mcc,
                 int mnc,
                 int lac,
                 int cid,
                 int rssi,
                 int lat,
                 int lng,
                 List<NeighboringCellInfo> neighboringCellList)
        {
            this.a = type;
            this.b = mcc;
            this.c = mnc;
            this.d = lac;
            this.e = cid;
            this.f = rssi;
            this.g = lat;
            this.h = lng;
            if (neighboringCellList != null)
            {
                a_3 = new ArrayList<NeighboringCellInfo>();
                for (NeighboringCellInfo neighbor : neighboringCellList)
                    a_3.add(neighbor);
                return;
            }
            a_3 = null;
        }
    }

    public interface c
    {
        void a(b cellInfo);
    }
}
