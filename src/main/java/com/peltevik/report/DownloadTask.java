/*
 * Downloads one file into the app cache directory by trying a list of URLs in turn and reporting
 * to the listener. Progress is kept across runs in PreferenceCache: "url" holds the last URL that
 * answered 200, "file_length" holds its reported length, and "download_finish" records whether the
 * file was completed. With these, a later run can reuse a finished file or resume a partial one
 * with a Range request. run tries the saved URL first and then each listed URL, and downloadFile
 * makes up to three attempts per URL.
 */
package com.peltevik.report;

import android.content.Context;
import android.os.Environment;

import com.peltevik.util.network.NetworkState;
import com.peltevik.util.network.NetworkStateChecker;
import com.peltevik.camera.tool.DefaultEvent;
import com.peltevik.camera.tool.FileTypeHelper;
import com.peltevik.common.Const;
import com.peltevik.common.PreferenceCache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;

public class DownloadTask extends AbstractDownloadTask {

	private Context mContext;
	/**
	 * run removes entries from this list itself, so the list the caller passed in is changed.
	 */
	private ArrayList urlList;

	private PreferenceCache prefs = PreferenceCache.getInstance();

	private int retryCount;
	private String fileName;
	private boolean downloaded;

	public DownloadTask(Context context, ArrayList urlList, String fileName) {
		mContext = context;
		this.urlList = urlList;
		this.retryCount = 0;
		this.fileName = fileName;
	}

	/**
	 * Clears references only; state, idle, progress, cancelled and downloaded keep their values.
	 */
	public void reset() {
		mContext = null;
		urlList = null;
		fileName = null;
		filePath = null;
		listener = null;
		retryCount = 0;
	}

	public void setContext(Context context) {
		this.mContext = context;
	}

	public void setUrlList(ArrayList list) {
		this.urlList = list;
	}

	public void setFileName(String name) {
		fileName = name;
	}

	@Override
	public void run() {
		String prev = prefs.getString("url", "");

		// With no URLs, error code 5 is reported at once.
		if (urlList == null || urlList.size() <= 0) {
			state = 5;
			idle = false;
			notifyState();
			return;
		}

		// The saved URL is tried first without forcing a fresh start, so a partial file can be
		// resumed; if it fails, it is removed so the loop below does not try it again.
		if (prev != null && prev.length() > 0 && urlList.contains(prev)) {
			if (downloadFile(prev, false)) {
				prefs.putString("url", "");
				return;
			} else {
				urlList.remove(prev);
			}
		}

		// The remaining URLs run with redownload true, which deletes any existing file when their
		// first attempt gets a 200.
		for (Iterator iterator = urlList.iterator(); iterator.hasNext();) {
			String url = (String) iterator.next();

			if (downloadFile(url, true)) {
				// downloadFile saved this URL, and clearing it here means a saved URL survives
				// only a run that never completed.
				prefs.putString("url", "");
				return;
			}
		}

		// Reached when every URL failed, including after cancellation, because each later call
		// returns false at once.
		state = 5;
		idle = false;
		notifyState();
	}

	private boolean downloadFile(String url, boolean redownload) {
		long ct = System.currentTimeMillis();

		// Empty when external storage is not mounted, which fails this URL without any attempt.
		filePath = buildFilePath(fileName);

		if (filePath == null || filePath.length() == 0) {
			return false;
		}

		boolean finished = prefs.getBoolean("download_finish", false);

		// An existing file counts as done only if a previous run set download_finish; completion
		// is then reported with downloaded false, because nothing new was fetched.
		if (new File(filePath).exists() && finished) {
			state = 3;
			idle = false;
			downloaded = false;
			notifyState();
			return true;
		}

		// Cleared before any transfer so that an interrupted run is not later taken for a finished
		// one.
		prefs.putBoolean("download_finish", false);

		retryCount = 0;
		while (retryCount < 3) {
			if (cancelled) {
				return false;
			}

			// Later attempts wait 30 s and turn off redownload so they can resume what a failed
			// attempt wrote.
			if (retryCount != 0) {
				redownload = false;

				try {
					Thread.sleep(30000L);
				} catch (InterruptedException e) {
				}
			}

			// A missing network costs an attempt after a 2 s wait, so the second and third
			// attempts can each wait 32 s in total.
			NetworkState ns = NetworkStateChecker.getNetworkState(mContext);
			if (ns == null || !ns.connected) {
				try {
					Thread.sleep(2000L);
				} catch (InterruptedException e) {
				}

				retryCount++;
				continue;
			}

			HttpHost proxy = null;
			HttpClient client = new DefaultHttpClient();

			if (ns.wapProxy) {
				proxy = new HttpHost("10.0.0.172", 80, "http");
				client.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
			}

			HttpGet get = new HttpGet(url);

			// 10 s to connect and 20 s between reads, set again on the second client below.
			client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 10000);
			client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 20000);

			HttpResponse response = null;

			try {
				response = client.execute(get);
			} catch (Exception e) {
				e.printStackTrace();
				client.getConnectionManager().shutdown();

				retryCount++;
				continue;
			}

			if (cancelled) {
				client.getConnectionManager().shutdown();
				return false;
			}

			// This first GET only checks the status and content length; its connection is shut
			// down, and a second GET with a Range header fetches the data.
			if (response.getStatusLine().getStatusCode() == 200) {
				prefs.putString("url", url);

				long total_read = 0;
				boolean download = true;
				long file_size = response.getEntity().getContentLength();
				File file = new File(filePath);

				// redownload deletes the file. If the saved length matches this response, a file
				// of that size is complete and a shorter one resumes from its size, e.g. 4096 of
				// 10000 bytes sends "bytes=4096-". A length mismatch deletes the old file.
				if (redownload) {
					download = true;
					file.delete();
				} else if (prefs.hasPref("file_length", Const.PREF_TYPE.LONG)
						&& file_size == prefs.getLong("file_length", 0L)) {
					if (file.exists()) {
						if (file.length() == file_size) {
							download = false;
						} else {
							total_read = file.length();
						}
					}
				} else if (file.exists()) {
					file.delete();
				}

				prefs.putLong("file_length", file_size);
				prefs.putBoolean("downloading", true);
				client.getConnectionManager().shutdown();

				if (download) {
					InputStream is = null;

					byte buffer[] = new byte[8192];
					int read = 0;

					state = 2;

					client = new DefaultHttpClient();
					if (proxy != null) {
						client.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
					}
					get = new HttpGet(url);
					// resume from what is already on disk
					get.addHeader("Range", "bytes=" + total_read + "-");

					client.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 10000);
					client.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 20000);

					try {
						response = client.execute(get);
					} catch (Exception e) {
						e.printStackTrace();
						client.getConnectionManager().shutdown();

						retryCount++;
						continue;
					}

					int code = response.getStatusLine().getStatusCode();
					// A 200 reply to a Range request carries the whole body, so the partial file
					// is dropped and counting restarts; any code other than 200 or 206 uses up an
					// attempt.
					if (code == 200 && total_read > 0) {
						file.delete();
						total_read = 0;
					} else if (code != 200 && code != 206) {
						client.getConnectionManager().shutdown();
						retryCount++;
						continue;
					}

					FileOutputStream output = null;

					try {
						// Opened in append mode so resumed bytes follow the ones already on disk.
						output = new FileOutputStream(file, true);
						is = response.getEntity().getContent();
						// The 100 ms sleep per read of at most 8192 bytes caps the speed at about
						// 80 KB/s; a negative file_size means the length is unknown.
						while (file_size < 0 || total_read < file_size) {
							Thread.sleep(100L);

							read = is.read(buffer);
							if (read == -1 && file_size < 0) {
								break;
							}
							total_read += read;

							output.write(buffer, 0, read);

							// Counts resumed bytes too, e.g. 5000 of 10000 gives 0.5, and each
							// chunk notifies with state 2.
							progress = (float) total_read / (float) file_size;

							notifyState();
						}

						downloaded = true;
					} catch (Exception e) {
						e.printStackTrace();

						// continue inside try still runs the finally block, so the streams and
						// client close before the next attempt.
						retryCount++;
						continue;
					} finally {
						DefaultEvent.closeQuietly(is);
						DefaultEvent.closeQuietly(output);
						client.getConnectionManager().shutdown();
					}

				} else {
					// File already complete, so progress is set to full before completion is
					// reported.
					progress = 1;
					notifyState();
				}

				// Includes retries and their waits, not only transfer time.
				elapsedMillis = (int) (System.currentTimeMillis() - ct);

				state = 3;
				idle = false;
				// Lets the next run's existing-file check accept this file.
				prefs.putBoolean("download_finish", true);
				notifyState();
				return true;
			}

			// A non-200 first response uses up an attempt with no wait beyond the 30 s retry
			// delay.
			client.getConnectionManager().shutdown();
			retryCount++;
		}

		return false;
	}

	private String buildFilePath(String filename) {
		String status = Environment.getExternalStorageState();

		if (status.equals(Environment.MEDIA_MOUNTED)) {
			String dir = FileTypeHelper.getAppCacheDir(mContext).getAbsolutePath() + "/";
			return dir + filename;
		}

		return "";
	}

	public String getFilePath() {
		return filePath;
	}

	/**
	 * True only when bytes were actually transferred by this task.
	 */
	public boolean isDownloaded() {
		return downloaded;
	}
}
