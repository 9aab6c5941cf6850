/*
 * Keeps one process-wide instance that downloads a config XML, parses it into banner, webpage and
 * text items, and acts on those items. requestConfigDownload posts to OperationHandler; when the
 * download completes, ReportListener calls parseConfig, which fills the lists and copies several
 * values into the "operation" preferences. prepareBanners needs the stored success flag, checks
 * the first two banners' location and time window, and posts an image download for each one in
 * range. performOperationAction then opens a browser screen, an app or a market search, or stores
 * the "recommend" text.
 */
package com.peltevik.operation;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.widget.Toast;

import com.peltevik.R;
import com.peltevik.util.network.NetworkStateChecker;
import com.peltevik.report.DownloadListener;
import com.peltevik.report.DownloadTask;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public final class OperationManager {

	/**
	 * Used as a list index, so only the first webpage or text entry is ever examined.
	 */
	private static final int PAGE_PHOTO_GALLERY = 0;

	/**
	 * Message codes matched in OperationHandler.handleMessage.
	 */
	static final int MESSAGE_INITIATE_DOWNLOAD_CONFIG = 0;

	static final int MESSAGE_INITIATE_DOWNLOAD_IMAGE = 1;

	/**
	 * Replaced on every getInstance call. performOperationAction casts it to Activity after
	 * starting a screen, so it must then be an Activity.
	 */
	protected Context mContext;

	/**
	 * Handler() binds to the Looper of the constructing thread, so the first getInstance call must
	 * come from a thread that has one.
	 */
	private Handler mHandler = new OperationHandler(this);

	private SharedPreferences preferences;

	/**
	 * Shared with OperationHandler and ReportListener; each group of writes is followed by commit.
	 */
	SharedPreferences.Editor editor;

	private static OperationManager instance;

	/**
	 * Created by the config download and reused, with reset, for every image download.
	 */
	DownloadTask downloader;

	/**
	 * 0 for a config download, 1 for an image; read by ReportListener.onComplete.
	 */
	int downloadType;

	DownloadListener downloadListener = new ReportListener(this);

	/**
	 * OperationItem objects in config order, appended by parseConfig and cleared by each config
	 * download.
	 */
	ArrayList banners;

	ArrayList webpages;
	
	ArrayList texts;

	/**
	 * Never cleared within a parse, so a banner without some attribute keeps the value from the
	 * previous banner.
	 */
	HashMap bannerAttributes;

	/**
	 * Gets onStatus(0, path) after a config parses and onStatus(1, path) after an image downloads;
	 * may be null.
	 */
	StatusCallback operationListener;

	private OperationManager(Context context) {
		mContext = context;
		// The application context gives the same preference file whatever context is passed.
		preferences = context.getApplicationContext().getSharedPreferences(
				"operation", Context.MODE_PRIVATE);
		editor = preferences.edit();
		banners = new ArrayList();
		bannerAttributes = new HashMap();
		webpages = new ArrayList();
		texts = new ArrayList();
	}

	public static OperationManager getInstance(Context context) {
		if (context == null) {
			throw new IllegalArgumentException(
					"Context object can't be null!!!");
		}
		// Created once; later calls keep the instance and its parsed lists.
		if (instance == null) {
			instance = new OperationManager(context);
		}
		instance.mContext = context;
		return instance;
	}

	public static OperationManager getExistingInstance() {
		// Throws until getInstance has run at least once.
		if (instance == null) {
			throw new IllegalArgumentException(
					"You must set context object with OperationManager's getInstance(Context context) method first!!!");
		}
		return instance;
	}

	public void requestConfigDownload() {
		// The work runs later on the handler's thread, not inside this call.
		mHandler.sendEmptyMessage(MESSAGE_INITIATE_DOWNLOAD_CONFIG);
	}

	public void prepareBanners() {
		boolean configDownloaded = preferences.getBoolean(
				"download_config_success", false);

		// The flag is set only by ReportListener after parseConfig succeeds.
		if (!configDownloaded) {
			throw new IllegalStateException(
					"You must download the config file first!");
		}

		// only the first two banners are considered
		int length = banners.size();
		for (int i = 0; i < length; i++) {
			if (i <= 1) {
				prepareBanner(i);
			}
		}
	}

	/**
	 * Sets the callback notified when the config file or a banner image has
	 * been downloaded.
	 */
	public void setOperationListener(StatusCallback listener) {
		operationListener = listener;
	}

	public String getConfigFilePath() {
		// Null before any config has parsed, and again from the start of each new config download.
		return preferences.getString("download_config_file_path", null);
	}

	/**
	 * Returns the path of the downloaded image file.
	 */
	public String getImageFilePath() {
		return preferences.getString("download_image_file_path", null);
	}

	public String getDisplayLocation() {
		// Holds the displayLocation of the last banner parsed, or "gallery" if none was read.
		return preferences.getString("displayLocation", "gallery");
	}

	public boolean hasNewConfigVersion() {
		// Written by parseConfig; true only when the remote version is above the stored one.
		return preferences.getBoolean("config_has_new_version", false);
	}

	public boolean isClosed() {
		return preferences.getBoolean("closed", false);
	}

	public void setClosed(boolean close) {
		editor.putBoolean("closed", close);
		editor.commit();
	}

	/**
	 * Posts an image download for this banner if it targets "gallery" or "all" and the current
	 * time is inside its window.
	 */
	private void prepareBanner(int index) {
		OperationItem item = (OperationItem) banners.get(index);

		String displayLocation = item.getCategory();
		if(!"gallery".equals(displayLocation) && !"all".equals(displayLocation)) {
			return;
		}

		// Unset fields such as milliseconds keep the current time's value, so both bounds share
		// the same sub-second offset.
		Calendar cld = Calendar.getInstance(TimeZone.getDefault(),
				Locale.getDefault());

		cld.set(Calendar.YEAR, item.getStartYear());
		// Calendar months start at zero, so config month 1 becomes 0.
		cld.set(Calendar.MONTH, item.getStartMonth() - 1);
		cld.set(Calendar.DAY_OF_MONTH, item.getStartDay());
		cld.set(Calendar.HOUR_OF_DAY, item.getStartHour());
		cld.set(Calendar.MINUTE, item.getStartMinute());
		cld.set(Calendar.SECOND, item.getStartSecond());
		long startTime = cld.getTimeInMillis();

		// The same Calendar is reused; all six fields are set again, so nothing from the start
		// time carries over.
		cld.set(Calendar.YEAR, item.getEndYear());
		cld.set(Calendar.MONTH, item.getEndMonth() - 1);
		cld.set(Calendar.DAY_OF_MONTH, item.getEndDay());
		cld.set(Calendar.HOUR_OF_DAY, item.getEndHour());
		cld.set(Calendar.MINUTE, item.getEndMinute());
		cld.set(Calendar.SECOND, item.getEndSecond());
		long endTime = cld.getTimeInMillis();

		long currentTime = System.currentTimeMillis();
		// Both bounds are inclusive; a banner whose end lies before its start never matches.
		if (currentTime >= startTime && currentTime <= endTime) {
			mHandler.sendMessage(mHandler.obtainMessage(
					MESSAGE_INITIATE_DOWNLOAD_IMAGE, item));
		}
	}

	/**
	 * Returns false only for an empty path or a missing file; read and parse
	 * errors are logged and still yield true.
	 */
	final boolean parseConfig(String path) {
		if (path == null || "".equals(path)) {
			return false;
		}

		// Null and "" were rejected above, so the File is built from a real path.
		File xmlFile = new File(path);
		InputStream is = null;
		try {
			if (!xmlFile.exists()) {
				return false;
			}

			is = new FileInputStream(xmlFile);
			// The whole file is buffered byte by byte, then decoded as UTF-8 and trimmed, so
			// leading whitespace cannot come before the XML declaration.
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			int nextOne = is.read();
			while (nextOne != -1) {
				buffer.write(nextOne);
				nextOne = is.read();
			}

			XmlPullParser pullParser = XmlPullParserFactory.newInstance()
					.newPullParser();
			pullParser
					.setInput(new StringReader(buffer.toString("utf-8").trim()));
			buffer.close();

			// These hold the object being built between its start and end tags; tagName keeps the
			// last tag seen so TEXT events know which element they fill.
			OperationItem item = null;
			WebpageItem webpage = null;
			TextItem textItem = null;
			String tagName = null;
			int eventType = pullParser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					break;
				case XmlPullParser.START_TAG:
					tagName = pullParser.getName();
					int count = pullParser.getAttributeCount();
					if ("operation".equals(tagName)) {
						String attrName;
						String attrValue;
						for (int i = 0; i < count; i++) {
							attrName = pullParser.getAttributeName(i);
							if ("version".equals(attrName)) {
								attrValue = pullParser.getAttributeValue(i);
								// A non-numeric version throws NumberFormatException, which none
								// of the catch clauses below handles.
								int remoteVersion = Integer
										.parseInt(attrValue);
								int localVersion = preferences.getInt("version",
										0);
								// Example: remote 5 and stored 3 give true and store 5; remote 3
								// and stored 5 give false and also store 3.
								boolean hasNewVersion = remoteVersion > localVersion;
								if(hasNewVersion) {
									editor.putBoolean("config_update_notification", true);
								}
								editor.putBoolean("config_has_new_version", hasNewVersion);
								editor.putInt("version", remoteVersion);
								editor.commit();
							}
						}
					} else if ("banner".equals(tagName)) {
						for (int i = 0; i < count; i++) {
							String attrName = pullParser.getAttributeName(i);
							String attrValue = pullParser.getAttributeValue(i);
							if ("id".equals(attrName)) {
								bannerAttributes.put("id", attrValue);
							} else if ("actionType".equals(attrName)) {
								bannerAttributes.put("actionType", attrValue);
								// The item is created only by the first actionType; an unknown
								// type leaves it null, so that banner is dropped at its end tag.
								if (item == null) {
									if ("browser".equals(attrValue)) {
										item = new UrlOperationInfo();

									} else if ("app".equals(attrValue)) {
										item = new AppLaunchInfo();
									} else if ("feature".equals(attrValue)) {
										item = new ActionOperationInfo();
									}
								}

								// The preferences keep only the last banner's actionType,
								// displayLocation, title and info.
								editor.putString("actionType", attrValue);
								editor.commit();
							} else if ("displayType".equals(attrName)) {
								bannerAttributes.put("displayType", attrValue);
							} else if ("displayLocation".equals(attrName)) {
								bannerAttributes.put("displayLocation",
										attrValue);
								editor.putString("displayLocation", attrValue);
								editor.commit();
							} else if ("imageName".equals(attrName)) {
								bannerAttributes.put("imageName", attrValue);
							} else if ("title".equals(attrName)) {
								bannerAttributes.put("title", attrValue);
								
								editor.putString("title", attrValue);
								editor.commit();
							} else if ("imageWidth".equals(attrName)) {
								bannerAttributes.put("imageWidth", attrValue);
							} else if ("imageHeight".equals(attrName)) {
								bannerAttributes.put("imageHeight", attrValue);
							} else if ("imageSize".equals(attrName)) {
								bannerAttributes.put("imageSize", attrValue);
							} else if ("imageUrl".equals(attrName)) {
								bannerAttributes.put("imageUrl", attrValue);
							} else if ("info".equals(attrName)) {
								bannerAttributes.put("info", attrValue);
								
								editor.putString("info", attrValue);
								editor.commit();
							} else if ("startTime".equals(attrName)) {
								bannerAttributes.put("startTime", attrValue);
							} else if ("endTime".equals(attrName)) {
								bannerAttributes.put("endTime", attrValue);
							}
						}
					} else if ("webpage".equals(tagName)) {
						// A new WebpageItem at each start tag; attributes not present stay null.
						webpage = new WebpageItem();
						for (int i = 0; i < count; i++) {
							String attrName = pullParser.getAttributeName(i);
							String attrValue = pullParser.getAttributeValue(i);
							if ("id".equals(attrName)) {
								webpage.setId(attrValue);
							} else if ("url".equals(attrName)) {
								webpage.setUrl(attrValue);
							} else if ("info".equals(attrName)) {
								webpage.setInfo(attrValue);
							} else if ("title".equals(attrName)) {
								webpage.setTitle(attrValue);
							}
						}
					}else if ("text".equals(tagName)) {
						textItem = new TextItem();
						for (int i = 0; i < count; i++) {
							String attrName = pullParser.getAttributeName(i);
							String attrValue = pullParser.getAttributeValue(i);
							if ("id".equals(attrName)) {
								textItem.setId(attrValue);
							} else if ("info".equals(attrName)) {
								textItem.setInfo(attrValue);
							}
						}
					}
					break;
				case XmlPullParser.TEXT:
					String text = pullParser.getText();
					// Whitespace-only text between tags is skipped.
					if ("".equals(text.trim())) {
						break;
					}
					if (item != null) {
						// The child tag's text is routed by the banner's actionType, so targetUrl
						// counts only for "browser" and packageName only for "app".
						if ("browser".equals(bannerAttributes.get("actionType"))) {
							if ("targetUrl".equals(tagName)) {
								((UrlOperationInfo) item).setTargetUrl(text);
								
								editor.putString("targetUrl", text);
								editor.commit();
							}
						} else if ("app".equals(bannerAttributes.get("actionType"))) {
							if ("actionName".equals(tagName)) {
								((AppLaunchInfo) item).setActionName(text);
								
								// The actionName text is kept under the preference key "market".
								editor.putString("market", text);
								editor.commit();
							} else if ("packageName".equals(tagName)) {
								((AppLaunchInfo) item).setPackageName(text);
								
								editor.putString("packageName", text);
								editor.commit();
							} else if ("className".equals(tagName)) {
								((AppLaunchInfo) item).setClassName(text);
								
								editor.putString("className", text);
								editor.commit();
							}
						} else if ("feature".equals(bannerAttributes.get("actionType"))) {
							if ("actionName".equals(tagName)) {
								((ActionOperationInfo) item).setActionName(text);
							}
						}
					}
					break;
				case XmlPullParser.END_TAG:
					tagName = pullParser.getName();
					// Copies the collected attributes into the item; numeric ones go through
					// parseIntAttr, and imageSize becomes the item's type.
					if ("banner".equals(tagName) && item != null) {
						item.setId((String) bannerAttributes.get("id"));
						item.setDescription((String) bannerAttributes
								.get("actionType"));
						item.setTag((String) bannerAttributes
								.get("displayType"));
						item.setCategory((String) bannerAttributes
								.get("displayLocation"));
						item.setImageName((String) bannerAttributes
								.get("imageName"));
						item.setTitle((String) bannerAttributes
								.get("title"));
						item.setImageWidth(parseIntAttr((String) bannerAttributes
										.get("imageWidth")));
						item.setImageHeight(parseIntAttr((String) bannerAttributes
										.get("imageHeight")));
						item.setType(parseIntAttr((String) bannerAttributes
										.get("imageSize")));
						item.setImageUrl((String) bannerAttributes
								.get("imageUrl"));
						item.setInfo((String) bannerAttributes
								.get("info"));
						item.setStartTimeData((String) bannerAttributes
								.get("startTime"));
						item.setEndTimeData((String) bannerAttributes
								.get("endTime"));
						banners.add(item);
						// Cleared so the next banner's actionType creates a new item.
						item = null;
					} else if ("webpage".equals(tagName)) {
						// Each closed webpage or text element is appended in document order.
						webpages.add(webpage);
						webpage = null;
					} else if ("text".equals(tagName)) {
						texts.add(textItem);
						textItem = null;
					}
					break;
				case XmlPullParser.CDSECT:
					break;
				case XmlPullParser.COMMENT:
					break;
				case XmlPullParser.DOCDECL:
					break;
				case XmlPullParser.ENTITY_REF:
					break;
				case XmlPullParser.IGNORABLE_WHITESPACE:
					break;
				case XmlPullParser.PROCESSING_INSTRUCTION:
					break;
				default:
					break;
				}
				// next() moves to the following event; the loop ends at END_DOCUMENT.
				eventType = pullParser.next();
			}
			return true;
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// The stream is closed on every path, including the early return for a missing file.
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return true;
	}

	/**
	 * "120" gives 120 and null gives 0; "" or "12px" throw NumberFormatException.
	 */
	private static int parseIntAttr(String value) {
		return value == null ? 0 : Integer.parseInt(value);
	}

	public void performOperationAction(String idSource, String title) {
		// idSource picks which parsed list is searched: "banner", "webpage" or "text"; any other
		// value does nothing.
		if ("banner".equals(idSource)) {
			int length = banners.size();
			for (int i = 0; i < length; i++) {
				// Of the first two banners, only one with id "album" triggers an action.
				if (i <= 1) {
					OperationItem item = (OperationItem) banners.get(i);
					if ("album".equals(item.getId())) {
						String actionType = item.getDescription();
						if ("browser".equals(actionType)) {
							// Without a connection only a toast appears and no screen opens.
							if (NetworkStateChecker
									.getNetworkState(mContext).connected) {
								// Started from the application context, so FLAG_ACTIVITY_NEW_TASK
								// is needed below.
								Intent intent = new Intent(mContext.getApplicationContext(), BrowserActivity.class);
								
								intent.putExtra("browser_title", item.getTitle());
								intent.putExtra("operation_type", idSource);
								
								intent.putExtra("targetUrl",
										((UrlOperationInfo) item).getTargetUrl());
								intent.putExtra("info",
										((UrlOperationInfo) item).getInfo());
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								mContext.startActivity(intent);
								((Activity) mContext).overridePendingTransition(
										R.anim.zooming_out, R.anim.zooming_in);
							} else {
								Toast.makeText(mContext, R.string.ctl_no_connection, Toast.LENGTH_SHORT).show();
							}

						} else if ("app".equals(actionType)) {
							String actionName = ((AppLaunchInfo) item).getActionName();
							String packageName = ((AppLaunchInfo) item).getPackageName();
							String className = ((AppLaunchInfo) item).getClassName();
							// An actionName of "market" searches the market for the resource
							// string; with no app handling market URIs, a toast replaces it.
							if ("market".equals(actionName)) {
								try {
									String urlString = "market://search?q=" + mContext.getString(R.string.zhushou360);
									Uri uri = Uri.parse(urlString);
									Intent intent = new Intent(Intent.ACTION_VIEW, uri);
									mContext.startActivity(intent);
								} catch (ActivityNotFoundException e) {
									Toast.makeText(mContext, mContext.getString(R.string.ctl_no_google_play), Toast.LENGTH_SHORT).show();
								}
							} else {
								// An explicit launch is tried only when both names are non-empty;
								// otherwise the banner does nothing.
								if (packageName != null && !"".equals(packageName) && className != null && !"".equals(className)) {
									try {
										Intent intent = new Intent(Intent.ACTION_MAIN);
										intent.addCategory(Intent.CATEGORY_LAUNCHER);
										intent.setComponent(new ComponentName(packageName, className));
										mContext.startActivity(intent);
										((Activity) mContext).overridePendingTransition(R.anim.zooming_out, R.anim.zooming_in);
									} catch (ActivityNotFoundException e) {
										Toast.makeText(mContext, mContext.getString(R.string.ctl_cannot_find_app) + " " + packageName, Toast.LENGTH_SHORT).show();
									}
								}
							}
						} else if ("feature".equals(actionType)) {

						}
					}
				}
			}
		} else if ("webpage".equals(idSource)) {
			if (NetworkStateChecker.getNetworkState(mContext).connected) {
				int length = webpages.size();
				for (int i = 0; i < length; i++) {
					// Only the first webpage entry is considered, and it opens only when its id is
					// "recommend".
					if (i == PAGE_PHOTO_GALLERY) {
						WebpageItem webpage = (WebpageItem) webpages.get(i);
						if ("recommend".equals(webpage.getId())) {
							// Started from mContext with no new-task flag, so mContext must be an
							// Activity here.
							Intent intent = new Intent(mContext, BrowserActivity.class);
							
							intent.putExtra("browser_title", webpage.getTitle());
							intent.putExtra("operation_type", idSource);
							
							intent.putExtra("url", webpage.getUrl());
							intent.putExtra("info", webpage.getInfo());
							mContext.startActivity(intent);
							((Activity) mContext).overridePendingTransition(R.anim.zooming_out, R.anim.zooming_in);
						}
					}
				}
			} else {
				Toast.makeText(mContext, R.string.ctl_no_connection, Toast.LENGTH_SHORT).show();
			}
		} else if ("text".equals(idSource)) {
			// The first text entry, if its id is "recommend", has its info stored under the key
			// "recommend".
			int length = texts.size();
			for (int i = 0; i < length; i++) {
				if(i == PAGE_PHOTO_GALLERY) {
					TextItem textItem = (TextItem) texts.get(i);
					if ("recommend".equals(textItem.getId())) {
						editor.putString("recommend", textItem.getInfo());
						editor.commit();
					}
				}
			}
		}
	}

}
