/*
 * Connects the given FTPClient to host on port 21 and, if that throws, on port 2121, setting the
 * Synchronizer's connected flag after whichever attempt succeeds. Failures are only printed; if
 * both fail, connected is left as it was.
 */
package com.welrevia.sync;

import org.apache.commons.net.ftp.FTPClient;

class FtpConnectTask implements Runnable {
    final Synchronizer synchronizer;
    final FTPClient client;
    final String host;

    FtpConnectTask(Synchronizer synchronizer, FTPClient client, String host) {
        this.synchronizer = synchronizer;
        this.client = client;
        this.host = host;
    }

    @Override
    public void run() {
        try {
            this.client.connect(this.host, 21);
            this.synchronizer.connected = true;
        } catch (Exception e) {
            e.printStackTrace();
            try {
                this.client.connect(this.host, 2121);
                this.synchronizer.connected = true;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
