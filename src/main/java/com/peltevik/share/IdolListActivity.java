/*
 * Shows a selectable, searchable list of friends from one source, picked by the "isWeibo" extra (1
 * QQ, 2 Sina, 3 Renren), and turns the chosen names into an "@" list. onCreate either reads a
 * cached list from the "idol_list" preferences and posts message 1 to mHandler, or starts a loader
 * thread for that source. loadQqIdols, loadSinaIdols and loadRenrenIdols page through the source's
 * friend API, sort the result, cache it under the source's "_atList" key and put saved items in
 * front. applyIdolResult swaps a finished list into the view, and onBackPressed writes savedIdols
 * to the source's "_rtList" key. The load methods read sharedPreferences and selectedNames, so
 * onCreate assigns both before any loader starts.
 */
package com.peltevik.share;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.peltevik.common.uilib.QActivity;
import com.renn.rennsdk.RennClient;
import com.renn.rennsdk.RennResponse;
import com.renn.rennsdk.exception.RennException;
import com.renn.rennsdk.param.GetProfileParam;
import com.renn.rennsdk.param.ListUserFriendParam;
import com.tencent.weibo.sdk.android.api.FriendAPI;
import com.tencent.weibo.sdk.android.model.AccountModel;
import com.weibo.sdk.android.Oauth2AccessToken;
import com.weibo.sdk.android.WeiboException;
import com.weibo.sdk.android.WeiboParameters;
import com.weibo.sdk.android.net.HttpManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IdolListActivity extends QActivity
{
	/**
	 * Source type codes compared with the intent extra; Renren is matched by the literal 3 in each
	 * branch.
	 */
	private final int qqSourceType = 1;
    private final int sinaSourceType = 2;
    
	/**
	 * Holds the current page of friend records for whichever load method is running; each loop
	 * iteration refills it and then parses it.
	 */
	private JSONArray responseArray = new JSONArray();

	/**
	 * Set once from the intent extra in onCreate; it selects the cache keys, the loader and the
	 * key onBackPressed saves to.
	 */
	int sourceType;

	public static int sourceKinds = 3;

	// 偶像列表数据
	List allIdols = new ArrayList(); // 全部Idols
	List idols = new ArrayList(); // 供显示用的Idols
	/**
	 * Items read from the source's "_rtList" key; they are placed ahead of fetched items and
	 * written back to that key in onBackPressed.
	 */
	List savedIdols = new ArrayList(); // 用户保存的idols
	
	//标志是否有线程没加载完毕
	Boolean hasPendingLoad = false;
	//当前加载线程的数量
	int loadCount = 0;

	// 选中的偶像昵称列表
	public Map selectedNames;

	public HashMap friendCache = new HashMap();

	// 全局sharedPreferences对象
	static SharedPreferences sharedPreferences;

	// 偶像列表view相关组件
	IdolListAdapter idolAdapter;
	IdolListView idolListView;
	private WindowManager windowManager;
	SideBar sideBar;
	private TextView letterOverlay;
	private Button confirmButton;
	private Button cancelButton;
	TextView emptyView;
	EditText searchEditText;
	
	
	/**
	 * Recomputed for Sina and Renren by comparing the current token with the stored one; QQ keeps
	 * the initial true, so only its first-load flag decides.
	 */
	Boolean tokenValid = true;

	// 加载好友数据的线程
	private SinaLoadThread sinaLoader;
	private QqLoadThread qqLoader;
	private RenrenLoadThread renrenLoader;

	ProgressDialog mProgressDialog;
	Handler mHandler;
	HandlerThread handlerThread;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_idollist);
		
		//始终隐藏软键盘
		this.getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		initViews();

		// The extra holds the source type code; with the default 0 no branch below runs, though
		// the progress dialog is still shown.
		sourceType = getIntent().getIntExtra("isWeibo", 0);

		// The load methods read the first-load flags through this field, so it is assigned before
		// any loader thread starts below.
		sharedPreferences = this.getSharedPreferences("idol_list",
				Context.MODE_PRIVATE);
		// Insertion-ordered, so buildAtList emits names in the order entries were put into the
		// map.
		selectedNames = new LinkedHashMap();

		// 读取每个数据源是否是第一次load数据
		int qqFirstLoad = sharedPreferences.getInt("first_qq_load", 0);
		int sinaFirstLoad = sharedPreferences.getInt("first_sina_load", 0);
		int renrenFirstLoad = sharedPreferences.getInt("first_renren_load", 0);

		// Every flag and token edit in the branches below goes through this one editor and reaches
		// storage only at the commit after the branches.
		Editor editor = sharedPreferences.edit();

		// 弹出正在更新对话框
		mProgressDialog = new ProgressDialog(this);
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mProgressDialog.setTitle(R.string.updating_title);
		mProgressDialog.setMessage(getString(R.string.updating_msg));

		//开启一个handlerThread
		handlerThread = new HandlerThread("handler_thread");
		handlerThread.start();
		// Receives message 1 when a cached list has been read here, and message 2 from
		// sendIdolsToHandler carrying a fetched list.
		mHandler = new LoadHandler(this);
		
		// 根据sourceType读取不同的list，并更新sharedPreference中这个数据源是否是第一次load的标志
		if (sourceType == qqSourceType)
		{
			// QQ has no token check, so a nonzero first-load flag alone selects the cache path.
			if (qqFirstLoad != 0&& tokenValid) // 如果已经load过了，则直接发消息通知ui线程从缓存读取数据
			{
				// Cache path: the full list comes from "QQ_atList", saved items go in front, then
				// message 1 signals the handler that the list is ready. Sina and Renren follow the
				// same steps with their own keys.
				readIdols("QQ_atList", idols); // 从缓存中读取idols
				prependSavedIdols();
				Message msg = mHandler.obtainMessage();
				msg.what = 1; // 通知主线程缓存好的idols已经被读取
				mHandler.sendMessage(msg);
			} else
			// 如果没这新load过，则开启新线程去联网load数据
			{
				qqLoader = new QqLoadThread(this);
				qqLoader.start();
				// Marks QQ as loaded so the next launch takes the cache path.
				editor.putInt("first_qq_load", 1);
				ShareActivity.shareTypeQQ = 1;
			}
		}
		if (sourceType == sinaSourceType)
		{
            // A token differing from the stored "sina_token" sets tokenValid false and clears
            // "Sina_rtList" (a null value removes the key), which forces the network path below
            // even if Sina was loaded before.
            Oauth2AccessToken accessToken = WeiboShareManager.loadToken(getApplicationContext());
			String currentToken=accessToken.getToken();
			String tokenInSp=sharedPreferences.getString("sina_token", null);
			//判断新得到的token是不是和存在sharedPreference里的一样
			if(currentToken.equals(tokenInSp))
			{
				tokenValid=true;
			}
			else
			{
				tokenValid=false;
				//删除掉旧token对应的缓存
				editor.putString("Sina_rtList",null);
			}
			
			if (sinaFirstLoad != 0&& tokenValid) // 如果已经load过了，则直接发消息通知ui线程从缓存读取数据
			{
				readIdols("Sina_atList", idols);
				prependSavedIdols();
				Message msg = mHandler.obtainMessage();
				msg.what = 1; // 通知主线程缓存好的idols已经被读取
				mHandler.sendMessage(msg);
			} else
			// 如果没这新load过，则开启新线程去联网load数据
			{
				sinaLoader = new SinaLoadThread(this);
				sinaLoader.start();
				// The flag and the current token are stored only on the network path, so a later
				// launch with the same token takes the cache path.
				editor.putInt("first_sina_load", 1);
				//第一次访问，将新的token存入sharedPreference
				editor.putString("sina_token", currentToken);
				ShareActivity.shareTypeSina = 1;
			}
		}
		// Same flow as Sina, using the Renren token and "renren_token", "Renren_rtList" and
		// "Renren_atList" keys.
		if (sourceType == 3)
		{
			String accessToken = RennShareHelper.loadToken(getApplicationContext()).accessToken;
			
			String tokenInSp=sharedPreferences.getString("renren_token", null);
			//判断新得到的token是不是和存在sharedPreference里的一样
			if(accessToken.equals(tokenInSp))
			{
				tokenValid=true;
			}
			else
			{
				tokenValid=false;
				//删除掉旧token对应的缓存
				editor.putString("Renren_rtList",null);
			}
			
			if (renrenFirstLoad != 0&& tokenValid) // 如果已经load过了，则直接发消息通知ui线程从缓存读取数据
			{
				readIdols("Renren_atList", idols);
				prependSavedIdols();
				Message msg = mHandler.obtainMessage();
				msg.what = 1; // 通知主线程缓存好的idols已经被读取
				mHandler.sendMessage(msg);
			} else
			// 如果没这新load过，则开启新线程去联网load数据
			{
				renrenLoader = new RenrenLoadThread(this);
				renrenLoader.start();
				editor.putInt("first_renren_load", 1);
				//第一次访问，将新的token存入sharedPreference
				editor.putString("renren_token", accessToken);
				ShareActivity.shareTypeRenren = 1;
			}
		}
		editor.commit();

		//弹出progressDialog对话框显示正在加载
		mProgressDialog.show();

		bindListeners();
		// 设置上下滑动的监听器
		idolListView.setRefreshListener(new IdolRefreshListener(this));
	}

	private void initViews()
	{
		idolListView = (IdolListView) findViewById(R.id.idol_list);

		windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		// 初始化右边side bar
		sideBar = (SideBar) findViewById(R.id.sidebar);

		// 获得确认添加偶像按钮
		confirmButton = (Button) findViewById(R.id.confirm_button);

		// 获得取消添加偶像按钮
		cancelButton = (Button) findViewById(R.id.back_button);

		// 好友列表为空时的提示信息
		emptyView = (TextView) findViewById(R.id.idol_list_empty);

		// 为搜索输入框添加监听器
		searchEditText = (EditText) findViewById(R.id.searchInputET);
		searchEditText.addTextChangedListener(new SearchTextWatcher(this));

		// 字母提示对象
		letterOverlay = (TextView) LayoutInflater.from(this).inflate(
				R.layout.idol_list_position, null);
		letterOverlay.setVisibility(View.INVISIBLE);
		// The letter overlay is added straight to the window, not focusable and not touchable so
		// touches reach the list below, and translucent so it can sit over it; the sideBar shows
		// letters through it.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
						| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
				PixelFormat.TRANSLUCENT);
		// This view is not part of the content view, so onDestroy removes it explicitly.
		windowManager.addView(letterOverlay, lp);
		sideBar.setPopupView(letterOverlay);
	}

	// 绑定各种Listener
	private void bindListeners()
	{
		idolListView.setOnItemClickListener(new ListItemClickListener(this));
		confirmButton.setOnClickListener(new FriendListConfirmListener(this));
		cancelButton.setOnClickListener(new ConfirmClickListener(this));
	}

	// ****************************************************************************
	// 用于更新偶像列表的各种方法
	// ****************************************************************************
	/**
	 * 获取汉字串拼音首字母，英文字符不变。
	 * 
	 * @param src
	 *            汉字
	 * @return 汉字首字母
	 */
	public static String toPinyinInitials(String src)
	{
		char[] srcChar;
		srcChar = src.toCharArray();
		// 汉语拼音格式输出类
		HanyuPinyinOutputFormat hanYuPinOutputFormat = new HanyuPinyinOutputFormat();

		// 输出设置，大小写，音标方式等
		hanYuPinOutputFormat.setCaseType(HanyuPinyinCaseType.UPPERCASE);
		hanYuPinOutputFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);

		String[] temp = null;
		String pyStr = "";
		// 遍历每个字符，非ASCII字符取拼音首字母，其余字符不变
		for (int i = 0; i < srcChar.length; i++)
		{
			// Characters above 128 are looked up in pinyin4j and replaced by the first letter of
			// their first toneless reading; one with no reading (null result) adds nothing.
			// Example "张san": 张 gives "ZHANG", so 'Z', "san" is copied, and the final toUpperCase
			// turns "Zsan" into "ZSAN".
			if (srcChar[i] > 128)
			{
				try
				{
					temp = PinyinHelper.toHanyuPinyinStringArray(srcChar[i],
							hanYuPinOutputFormat);
					if (temp != null && !"".equals(temp))
					{

						pyStr += temp[0].charAt(0);
					}
				}
				catch (BadHanyuPinyinOutputFormatCombination e)
				{
					e.printStackTrace();
				}
			} else
			{
				pyStr += srcChar[i];
			}
		}
		return pyStr.toUpperCase();
	}

	// 返回到上一个Activity
	@Override
	public void onBackPressed()
	{
		// A non-empty search box is cleared first, so back leaves the screen only once the filter
		// is empty.
		if (searchEditText.getText().toString().length() != 0)
			searchEditText.setText("");
		else
		{
			// On leaving, savedIdols is written to the current source's "_rtList" key and the
			// source's pending share text is reset to empty.
			super.onBackPressed();
			finish();
			String sourceKind = null;
			if (sourceType == qqSourceType)
				sourceKind = "QQ_rtList";
			if (sourceType == sinaSourceType)
				sourceKind = "Sina_rtList";
			if (sourceType == 3)
				sourceKind = "Renren_rtList";
			saveIdols(savedIdols, sourceKind);
			ShareActivity.setPendingText(sourceType, "");
			this.overridePendingTransition(R.anim.act_slide_top_in,
					R.anim.act_slide_bottom_out);
		}

	}

	@Override
	protected void onDestroy()
	{
		// Undoes the addView from initViews and stops the handler thread started in onCreate.
		windowManager.removeView(letterOverlay);
		mProgressDialog.dismiss();
		handlerThread.quit();
		super.onDestroy();
	}

	// 将偶像列表以JSON形式存入sharedPreferences中sourceKind对应的项
	public void saveIdols(List idols, String sourceKind)
	{

		// Overwrites the key with the whole list, so an empty list stores "[]"; readIdols parses
		// the same three fields back, and commit writes synchronously before returning.
		SharedPreferences listPreference = this.getSharedPreferences(
				"idol_list", Context.MODE_PRIVATE);

		Editor myeditor = listPreference.edit();
		JSONArray updateResJsonArray = new JSONArray();
		Iterator idolIt = idols.iterator();
		while (idolIt.hasNext())
		{
			// 一条偶像json数据,存为{"idol_name":xxx,"idol_nick":yyy,"idol_head":zzz}
			IdolItem idolItem = (IdolItem) idolIt.next();
			JSONObject oneidol = new JSONObject();
			
			try {
				oneidol.put("idol_name", idolItem.name);
				oneidol.put("idol_nick", idolItem.nick);
				oneidol.put("idol_head", idolItem.headUrl);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			updateResJsonArray.put(oneidol);
		}
		myeditor.putString(sourceKind, updateResJsonArray.toString());
		myeditor.commit();
	}
	//读取缓存的IdolList，并将其添加至idols的前部供显示
	public void prependSavedIdols()
	{
			// Reads the source's "_rtList" entries into savedIdols, then inserts each savedIdols
			// item at index 0 of idols; inserting one by one reverses them, e.g. saved [A, B] and
			// idols [X] give [B, A, X].
			String sourceKind = null;
			if (sourceType == qqSourceType)
				sourceKind = "QQ_rtList";
			if (sourceType == sinaSourceType)
				sourceKind = "Sina_rtList";
			if (sourceType == 3)
				sourceKind = "Renren_rtList";
			readIdols(sourceKind, savedIdols);
			Iterator idolIt = savedIdols.iterator();
			while(idolIt.hasNext())
			{
				IdolItem idolItem = (IdolItem) idolIt.next();
				idols.add(0, idolItem);
			}
	}
	
	/**
	 * A missing key defaults to "[]" and unparseable text leaves the array empty, so both add
	 * nothing; entries lacking any of the three fields are skipped, and results are appended to
	 * reslist without clearing it.
	 */
	public void readIdols(String sourceKind, List reslist)
	{
		SharedPreferences shared = this.getSharedPreferences("idol_list",
				Context.MODE_PRIVATE);
		String idolList = shared.getString(sourceKind, "[]");
		JSONArray idolListJsonArray = new JSONArray();

		try
		{
			idolListJsonArray = new JSONArray(idolList);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		for (int i = 0; i < idolListJsonArray.length(); i++)
		{
			JSONObject oneidol = idolListJsonArray.optJSONObject(i);
			try
			{
				IdolItem idolItem = new IdolItem(this);
				idolItem.headUrl = oneidol.getString("idol_head");
				idolItem.name = oneidol.getString("idol_name");
				idolItem.nick = oneidol.getString("idol_nick");
				reslist.add(idolItem);
			} catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
	}

	public String buildAtList()
	{
		String atList = "";
		for (Map.Entry<String, String> entry : (Set<Map.Entry<String, String>>) selectedNames.entrySet())
		{
			if (atList.length() == 0)
			{
				atList = "@" + entry.getKey() + "\n";
			} else
			{
				atList = atList + "@" + entry.getKey() + "\n";
			}

		}
		return atList;
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		// Only a dialog that is currently showing is cancelled when the activity pauses.
		if (mProgressDialog != null
				&& mProgressDialog.isShowing())
			mProgressDialog.cancel();
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
	}
	
	
	//将获得的好友信息发送至LoadHandler
	final void sendIdolsToHandler(List idols)
	{
		// The list travels as obj of message 2, while message 1 from onCreate carries no list.
		Message msg = new Message();
		msg.what = 2; // 将获得的好友list发送至handler
		msg.obj = idols;
		mHandler.sendMessage(msg);
	}
	
	//获得LoadHandler处理过后的好友数据后，通知listView更新数据
	final void applyIdolResult(Object idols)
	{
		// Replaces the list reference rather than copying it, then refreshes the adapter, ends the
		// pull-to-refresh state, re-enables the list and shows the empty hint only for a zero-size
		// list.
		this.idols = (List) idols;
		idolAdapter.notifyDataSetChanged();
		idolListView.onRefreshComplete();
		idolListView.setEnabled(true);
		if (this.idols.size() == 0)
			emptyView.setVisibility(View.VISIBLE);
		else
			emptyView.setVisibility(View.GONE);
	}

	
	public void loadQqIdols()
	{
		List resultList = new ArrayList();
		String responseStr = null;
		AccountModel account = new AccountModel();
		FriendAPI friendAPI = new FriendAPI(account);

		// hasNext and startPos come from each response's "hasnext" and "nextstartpos"; paging
		// starts at position 0 and continues while "hasnext" is 0 and a response string came back.
		int hasNext = 0;
		int startPos = 0;
		do
		{
			responseStr = friendAPI.friendList(startPos);
			try
			{
				if (responseStr != null && !"".equals(responseStr))
				{
					JSONObject jsonObjectRoot = new JSONObject(responseStr);
					JSONObject data = jsonObjectRoot.getJSONObject("data");
					responseArray = data.getJSONArray("info");
					startPos = data.getInt("nextstartpos");
					hasNext = data.getInt("hasnext");
				}
			} catch (JSONException e)
			{
				e.printStackTrace();
			} catch (NullPointerException e)
			{
				e.printStackTrace();
			}
			int idolNum = responseArray.length();
			for (int i = 0; i < idolNum; i++)
			{
				// Each record maps "head", "name" and "nick"; an item is pre-selected when its
				// name is a value in selectedNames, and records missing a field are skipped.
				JSONObject oneidol = responseArray.optJSONObject(i);
				try
				{
					IdolItem idolItem = new IdolItem(this);
					idolItem.headUrl = oneidol.getString("head");
					idolItem.name = oneidol.getString("name");
					idolItem.nick = oneidol.getString("nick");
					if (this.selectedNames.containsValue(idolItem.name))
						idolItem.selected = true;
					resultList.add(idolItem);
				} catch (JSONException e)
				{
					e.printStackTrace();
				}
			}

		// 没有获得响应时停止翻页
		} while (hasNext == 0 && responseStr != null);
		// The fetched list replaces idols, is sorted with ItemNameComparator and cached under
		// "QQ_atList" before saved items are added, so that cache holds only fetched items.
		idols.clear();
		idols.addAll(resultList);
		Collections.sort(idols, new ItemNameComparator());
		saveIdols(idols, "QQ_atList");
		// With a zero flag, prependSavedIdols reads "QQ_rtList" into savedIdols before prepending;
		// otherwise the items already in savedIdols are prepended directly, reversed the same way.
		int qqFirstLoad = sharedPreferences.getInt("first_qq_load", 0);
		//判断数据是否是第一次load，若是，则读取并Prepend上次保存的IdolList，否则直接Prepend已读取的savedIdols
		if(qqFirstLoad==0)
			this.prependSavedIdols();
		else
		{
			Iterator idolIt = this.savedIdols.iterator();
			while(idolIt.hasNext())
			{
				IdolItem idolItem = (IdolItem) idolIt.next();
				idols.add(0, idolItem);
			}
		}
	}
	
	public void loadSinaIdols()
	{
		List resultList = new ArrayList();
		String responseStr = null;
		String uid = null;
        Oauth2AccessToken accessToken = WeiboShareManager.loadToken(getApplicationContext());

		// The first request asks get_uid.json for the token's uid; if it fails or cannot be
		// parsed, uid stays null.
		WeiboParameters bundle = new WeiboParameters();
		bundle.add("access_token", accessToken.getToken());
		try
		{
			responseStr = HttpManager
					.openUrl("https://api.weibo.com/2/account/get_uid.json",
							"GET", bundle, bundle.getValue("pic"));
		} catch (WeiboException e)
		{
		}

		try
		{
			if (responseStr != null && !"".equals(responseStr))
			{
				JSONObject jsonObjectRoot = new JSONObject(responseStr);
				uid = jsonObjectRoot.getString("uid");
			}

		} catch (JSONException e)
		{
			e.printStackTrace();
		} catch (NullPointerException e)
		{
			e.printStackTrace();
		}

		WeiboParameters bundle1 = new WeiboParameters();
		bundle1.add("uid", uid);
		bundle1.add("trim_status", 1);
		bundle1.add("access_token", accessToken.getToken());
		// 设置单次拉取资料的数量
		bundle1.add("count", 200);
		int totalFriends = 0;
		int cursor = 0;
		do
		{
			// 设置拉取资料的游标
			bundle1.remove("cursor");
			bundle1.add("cursor", cursor);
			responseStr = null;
			try
			{
				responseStr = HttpManager.openUrl(
						"https://api.weibo.com/2/friendships/friends.json",
						"GET", bundle1, null);
			} catch (WeiboException e)
			{
				// A failed request empties responseArray so the previous page is not parsed again.
				responseArray = new JSONArray();
			}

			try
			{
				if (responseStr != null && !"".equals(responseStr))
				{
					JSONObject jsonObjectRoot = new JSONObject(responseStr);
					responseArray = jsonObjectRoot.getJSONArray("users");
					totalFriends = jsonObjectRoot.getInt("total_number");
				}
			} catch (JSONException e)
			{
				e.printStackTrace();
			} catch (NullPointerException e)
			{
				e.printStackTrace();
			}

			int idolNum = responseArray.length();
			for (int j = 0; j < idolNum; j++)
			{
				// Sina records map "profile_image_url", "name" and "screen_name"; pre-selection
				// works as in the QQ method.
				JSONObject oneidol = responseArray.optJSONObject(j);
				try
				{
					IdolItem idolItem = new IdolItem(this);
					idolItem.headUrl = oneidol.getString("profile_image_url");
					idolItem.name = oneidol.getString("name");
					idolItem.nick = oneidol.getString("screen_name");
					if (this.selectedNames.containsValue(idolItem.name))
						idolItem.selected = true;
					resultList.add(idolItem);
				} catch (JSONException e)
				{
					e.printStackTrace();
				}
			}
			cursor += 200;
		} while (cursor < totalFriends);
		// Same sorting, caching and prepending as the QQ method, with the "Sina_atList" key and
		// the Sina first-load flag.
		idols.clear();
		idols.addAll(resultList);
		Collections.sort(idols, new ItemNameComparator());
		saveIdols(idols, "Sina_atList");
		int sinaFirstLoad = sharedPreferences.getInt("first_sina_load", 0);
		//判断数据是否是第一次load，若是，则读取并Prepend上次保存的IdolList，否则直接Prepend已读取的savedIdols
		if(sinaFirstLoad == 0)
			this.prependSavedIdols();
		else
		{
			Iterator idolIt = this.savedIdols.iterator();
			while(idolIt.hasNext())
			{
				IdolItem idolItem = (IdolItem) idolIt.next();
				idols.add(0, idolItem);
			}
		}
	}

	public void loadRenrenIdols()
	{
		int friendCount = 0;
		RennClient rennClient1 = RennClient.getInstance(IdolListActivity.this);
		// 读取Token信息
		rennClient1.setAccessToken(RennShareHelper.loadToken(getApplicationContext()));
		GetProfileParam param1 = new GetProfileParam();
		Log.i("rennclient uid", "=" + rennClient1.getUid());
		param1.setUserId(rennClient1.getUid());
		RennResponse profile = null;
		try
		{
			// The profile supplies "friendCount"; if this request throws, the method returns with
			// idols unchanged.
			profile = rennClient1.getRennService().sendSyncRequest(param1);
		} catch (RennException e)
		{
			e.printStackTrace();
			return;
		}
		try
		{
			friendCount = profile.getResponseObject().getInt("friendCount");
		} catch (JSONException e)
		{
			e.printStackTrace();
		}
		Log.i("profile =", "/" + profile.toString());

		List resultList = new ArrayList();

		// 100 friends per page, numbered from 1: 250 friends give 250/100+1 = 3 pages, and exactly
		// 200 also gives 3. If friendCount was not read it stays 0 and one page is requested.
		int maxPageNumber = friendCount / 100 + 1;
		int currentPageNumber = 1;
		ListUserFriendParam param = null;
		do
		{
			param = new ListUserFriendParam();
			param.setUserId(rennClient1.getUid());
			param.setPageSize(100);
			param.setPageNumber(currentPageNumber);
			// The page number is advanced before the request so the loop condition checks the next
			// page; a page whose request throws is logged and skipped.
			currentPageNumber += 1;
			try
			{
				RennResponse friendlist = rennClient1.getRennService()
						.sendSyncRequest(param);
				try
				{
					responseArray = friendlist.getResponseArray();
					Log.i("renn array", "" + responseArray.toString());
				} catch (JSONException e)
				{
					e.printStackTrace();
					// An unreadable response counts as an empty page.
					responseArray = new JSONArray();
				}
				int idolNum = responseArray.length();
				for (int j = 0; j < idolNum; j++)
				{
					JSONObject oneidol = responseArray.optJSONObject(j);
					try
					{
						IdolItem idolItem = new IdolItem(this);
						// The avatar URL comes from the second element of the "avatar" array, and
						// "name" fills both name and nick.
						idolItem.headUrl = oneidol.getJSONArray("avatar")
								.getJSONObject(1).getString("url");
						idolItem.name = oneidol.getString("name");
						idolItem.nick = oneidol.getString("name");
						if (this.selectedNames.containsValue(idolItem.name))
							idolItem.selected = true;
						resultList.add(idolItem);
					} catch (JSONException e)
					{
						e.printStackTrace();
					}
				}
			} catch (RennException e)
			{
				e.printStackTrace();
			}
		} while (currentPageNumber <= maxPageNumber);

		// Same sorting, caching and prepending as the QQ method, with the "Renren_atList" key and
		// the Renren first-load flag.
		idols.clear();
		idols.addAll(resultList);
		Collections.sort(idols, new ItemNameComparator());
		saveIdols(idols, "Renren_atList");
		int renrenFirstLoad = sharedPreferences.getInt("first_renren_load", 0);
		//判断数据是否是第一次load，若是，则读取并Prepend上次保存的IdolList，否则直接Prepend已读取的savedIdols
		if(renrenFirstLoad == 0)
			this.prependSavedIdols();
		else
		{
			Iterator idolIt = this.savedIdols.iterator();
			while(idolIt.hasNext())
			{
				IdolItem idolItem = (IdolItem) idolIt.next();
				idols.add(0, idolItem);
			}
		}

	}
}
