/*
 * Lets the user write a post for one of three share types, picked by the isWeibo extra, with a
 * 140-unit text limit and attached pictures. For TYPE_QQ it keeps a multi-select photo grid in the
 * shared MultiSelectImageManager and runs each selected photo through addPhoto. addPhoto either
 * reuses the photo's copy in the TravelAlbum/Share folder or starts a LoadBitmapTask to make one,
 * and the total size of the copies is shown. For the other types, prepareShareFile handles the one
 * image named by the path extra. The draft is saved per type in the share_content preferences on
 * pause, back and destroy, and restored on resume together with the static pendingText.
 */
package com.peltevik.share;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.peltevik.R;
import com.peltevik.camera.PhotoEditor.LoadBitmapTask;
import com.peltevik.camera.PhotoEditor.ui.SpinnerProgressDialog;
import com.peltevik.common.uilib.QActivity;
import com.peltevik.gallery.album.Path2;
import com.peltevik.gallery.album.MediaObject;
import com.peltevik.gallery.scan.MultiSelectImageManager;
import com.peltevik.gallery.app.GalleryApp;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

public class ShareActivity extends QActivity
{
    /**
     * Values of the isWeibo intent extra. Any other value gets no title, takes the non-QQ path and
     * has no draft saved.
     */
    public static final int TYPE_QQ = 1;
    public static final int TYPE_SINA = 2;
    public static final int TYPE_RENREN = 3;

    /**
     * Text shared by all instances: restoreContent appends it to the loaded draft and then empties
     * it.
     */
    public static String pendingText;
    public static int shareTypeQQ = 0;
    public static int shareTypeSina = 0;
    public static int shareTypeRenren = 0;

    private String bundleImagePath;
    private Button backButton;
    EditText contentEdit;
    private Button overLimitButton;
    private Button cancelButton;
    private ImageView addImageView;
    RelativeLayout photoPanel;
    private TextView titleView;
    Button submitButton;
    private TextView statusView;
    Button extraButton;
    private TextView photoCountView;
    ImageView previewImage;
    RelativeLayout imageContainer;
    private GridView photoGrid;

    private int columnWidth;
    private int itemWidth;
    private int gridWidth;
    private int gridHeight;

    int shareType;
    String shareFilePath;
    String lastPath;
    String imagePath;
    int shareDataFirst;
    int shareDataSecond;
    int resultCode = -1;
    /**
     * Number of photo loads still running; the spinner is dismissed when it drops back to zero.
     */
    private int pendingTasks = 0;
    /**
     * Maps each selected gallery item to its copy in the Share folder; loadSelectedPhotos clears
     * it and builds it again.
     */
    HashMap<Path2, String> uriToPathMap;
    /**
     * One-shot flag: when set, the next restoreContent empties the text box instead of loading the
     * draft, then clears the flag.
     */
    private Boolean skipRestore = false;
    int pendingIndex;
    RelativeLayout shareToolbar;
    private SpinnerProgressDialog progressDialog;
    Boolean destroyed = false;
    Uri shareUri;
    Boolean stateFlag = false;
    private String fileSizeText;
    private TextView fileSizeView;
    private View.OnClickListener imageClickListener;
    private Boolean useUriImage = false;
    /**
     * Sum of the byte sizes of the Share-folder copies, shown by updateSizeLabel;
     * loadSelectedPhotos resets it before summing again.
     */
    long totalFileSize = 0L;
    /**
     * Text that shareContent posts; appendShareText grows it.
     */
    String contentText = "";
    String lastContent = null;
    /** Set when a picture of a several-picture post did not upload. */
    boolean uploadFailed = false;
    String shareTitle = "";
    int targetIndex = 0;
    int sendCount = 0;
    public Handler mHandler = null;
    TextWatcher contentWatcher = null;

    /**
     * The listeners are built here, before onCreate runs, because initViews attaches
     * imageClickListener and bindListeners attaches contentWatcher.
     */
    public ShareActivity()
    {
        mHandler = new ShareHandler(this);
        this.contentWatcher = new ContentTextWatcher(this);
        this.imageClickListener = new ShareClickListener(this);
    }

    /**
     * Reads the intent extras, then for TYPE_QQ starts authorization if no access token is stored,
     * and for TYPE_RENREN starts login and finishes if not logged in. Views are built before
     * prepareShareFile because that writes to fileSizeView and the preview, and listeners are
     * bound last.
     */
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_share);

        this.imagePath = getIntent().getStringExtra("path");
        this.shareType = getIntent().getIntExtra("isWeibo", 0);
        this.shareUri = getIntent().getData();

        this.shareDataFirst = getIntent().getIntExtra("shareDataFirst", 0);
        this.shareDataSecond = getIntent().getIntExtra("shareDataSecond", 0);

        this.useUriImage = Boolean.valueOf(false);
        this.uriToPathMap = new HashMap();

        if (this.shareType == TYPE_QQ)
        {
            // An empty token means no stored authorization, so the share data and ids are handed
            // to the helper and authorization is started.
            String str = TencentWeiboHelper.getAccessToken(this);
            if ("".equals(str))
            {
                TencentWeiboHelper.setShareData(this.imagePath, this.shareType, this.shareUri);
                TencentWeiboHelper.authorize(this, TYPE_QQ);
                TencentWeiboHelper.setShareDataIds(this.shareDataFirst, this.shareDataSecond);
            }
            // This extra names the gallery item that initViews puts in the grid when the photo
            // manager is first created there.
            this.bundleImagePath = getIntent().getStringExtra("bundle_key_image4_uri");
        }
        else if (this.shareType == TYPE_RENREN)
        {
            if (!RennShareHelper.isLoggedIn(this))
            {
                RennShareHelper.setShareData(this.imagePath, this.shareType, this.shareUri);
                RennShareHelper.login(this, TYPE_QQ);
                finish();
            }
        }

        // Keeps pendingText non-null for the string joins in restoreContent.
        if (pendingText == null)
            pendingText = "";

        initViews();

        // QQ photos are handled per selection from onResume; the other types handle their one
        // image now.
        if (this.shareType != TYPE_QQ)
        {
            prepareShareFile();
        }

        bindListeners();
    }

    /**
     * Finds the views, sets the title by type, restores the draft and sets the submit and
     * over-limit buttons for it. TYPE_QQ gets the photo grid; other types hide the photo panel and
     * the add button and disable the preview click.
     */
    public void initViews()
    {
        this.contentEdit = (EditText)findViewById(R.id.edit_share_content);
        this.overLimitButton = (Button)findViewById(R.id.btn_share_over_limit);
        this.cancelButton = (Button)findViewById(R.id.btn_share_cancel);
        this.titleView = (TextView)findViewById(R.id.qzone_title_label);
        this.photoPanel = (RelativeLayout)findViewById(R.id.btn_upload_photo);
        this.imageContainer = (RelativeLayout)findViewById(R.id.relativeLayout_share_image);
        this.previewImage = (ImageView)findViewById(R.id.imageview_share_prev);
        this.previewImage.setOnClickListener(this.imageClickListener);

        this.addImageView = ((ImageView)findViewById(R.id.imageView_share_add));
        this.addImageView.setOnClickListener(this.imageClickListener);

        if (this.shareType == TYPE_QQ)
            this.titleView.setText(R.string.share_qq_title);
        else if (this.shareType == TYPE_SINA)
            this.titleView.setText(R.string.share_sina_title);
        else if (this.shareType == TYPE_RENREN)
            this.titleView.setText(R.string.share_renren_title);

        this.fileSizeView = ((TextView)findViewById(R.id.share_textView_sizeInfo));
        this.statusView = ((TextView)findViewById(R.id.share_textView_status));
        this.backButton = ((Button)findViewById(R.id.btn_share_dialog_back));
        this.submitButton = ((Button)findViewById(R.id.btn_share_dialog_submit));

        this.shareToolbar = ((RelativeLayout)findViewById(R.id.share_toolbar));
        this.extraButton = ((Button)this.shareToolbar.findViewById(R.id.btn_toolbar_back));

        // Drops any text set before this screen was built, so restoreContent below loads just the
        // draft.
        pendingText = "";
        restoreContent();
        // Runs the limit check once for the restored draft, since the text watcher is only added
        // later in bindListeners.
        onTextChanged(this.contentEdit.getEditableText());

        if (this.shareType != TYPE_QQ)
        {
            this.photoPanel.setVisibility(View.GONE);
            this.previewImage.setEnabled(false);
            this.addImageView.setVisibility(View.GONE);
        }
        else
        {
            this.fileSizeView.setVisibility(View.GONE);
            this.statusView.setVisibility(View.VISIBLE);

            this.photoGrid = ((GridView)findViewById(R.id.gridView_photos));

            // The manager is shared and may survive from an earlier visit; the starting item is
            // loaded only when the manager is created here, so an existing selection is kept.
            if (MultiSelectImageManager.getInstance() == null)
            {
                MultiSelectImageManager.create((GalleryApp)getApplication(), getLayoutInflater(), R.string.share_max_photo_tip, 9);

                if (this.useUriImage)
                {
                    Path2 localMediaItem = ((GalleryApp)getApplication()).getDataManager().getMediaItem(this.shareUri, "image/*");
                    MultiSelectImageManager.getInstance().getAdapter().loadItem(localMediaItem);
                }
                else
                {
                    Path2 localMediaItem = Path2.fromString(this.bundleImagePath.toString());
                    MultiSelectImageManager.getInstance().getAdapter().loadItem(localMediaItem);
                }
            }

            MultiSelectImageManager.getInstance().getAdapter().setSelectMode(true);
            MultiSelectImageManager.getInstance().setGridView(this.photoGrid);
            // setupGridLayout needs photoGrid, found above, and the manager, which exists at this
            // point.
            setupGridLayout();

            this.photoGrid.setAdapter(MultiSelectImageManager.getInstance().getAdapter());
            MultiSelectImageManager.getInstance().getAdapter().notifyDataSetChanged();

            this.photoCountView = (TextView)findViewById(R.id.photo_count_label);
            updatePhotoCountLabel();
            bindGridItemClick();
        }
    }

    /**
     * Sizes the grid from the screen: j is 8 dp of spacing, k is 12 dp of padding, and three
     * columns share the width left after both. Example: a 720 px wide screen at density 2 gives j
     * = 16, k = 24 and a column width of (720 - 32 - 48) / 3 = 213 px.
     */
    private void setupGridLayout()
    {
        Display localDisplay = getWindowManager().getDefaultDisplay();
        DisplayMetrics localDisplayMetrics = getResources().getDisplayMetrics();
        int i = localDisplay.getWidth();
        int j = (int)(8.0F * localDisplayMetrics.density);
        int k = (int)(12.0F * localDisplayMetrics.density);

        int l = localDisplay.getHeight();

        // Screens at least 1280 px tall get a 330 dp grid, others 200 dp; at density 2 that is 660
        // or 400 px.
        if (l >= 1280)
            this.gridHeight = (int)(330.0F * localDisplayMetrics.density);
        else
            this.gridHeight = (int)(200.0F * localDisplayMetrics.density);

        // three columns between the outer padding and the spacing
        this.columnWidth = (i - j * 2 - k * 2) / 3;
        this.itemWidth = this.columnWidth;
        MultiSelectImageManager.getInstance().getAdapter().setThumbSize(this.itemWidth);

        RelativeLayout localRelativeLayout = (RelativeLayout)findViewById(R.id.btn_upload_photo);
        RelativeLayout.LayoutParams localLayoutParams2 = (RelativeLayout.LayoutParams)localRelativeLayout.getLayoutParams();
        int i6 = this.gridHeight;
        int i7 = (int)(localDisplayMetrics.density * 32.0F);
        localLayoutParams2.height = (i6 + i7);
        localRelativeLayout.setLayoutParams(localLayoutParams2);

        int i5 = i;
        this.gridWidth = i5;
        MultiSelectImageManager.getInstance().setColumns(this.gridWidth);

        LinearLayout.LayoutParams localLayoutParams1 = new LinearLayout.LayoutParams(this.gridWidth, this.gridHeight);
        this.photoGrid.setLayoutParams(localLayoutParams1);
        this.photoGrid.setColumnWidth(this.columnWidth);
        this.photoGrid.setPadding(k, k, k, k);
        this.photoGrid.setHorizontalSpacing(j);
        this.photoGrid.setVerticalSpacing(j);
        // 0 is GridView.NO_STRETCH, so the columns keep the computed width instead of filling
        // spare space.
        this.photoGrid.setStretchMode(0);
    }

    /**
     * Runs addPhoto for the first count items of the shared adapter, so uriToPathMap and
     * totalFileSize are built again from scratch. The first item's decoded bitmap becomes the
     * preview, and null items are skipped, adding nothing to the size.
     */
    private void loadSelectedPhotos(int count)
    {
        this.uriToPathMap.clear();
        this.totalFileSize = 0L;

        for (int i = 0; i < count; i++)
        {
            Path2 photoItem = MultiSelectImageManager.getInstance().getAdapter().getItemAt(i);
            if (photoItem != null)
            {
                Uri uri = ((GalleryApp)getApplication()).getDataManager().toUri(photoItem);
                MediaObject mediaObject = ((GalleryApp)getApplication()).getDataManager().getMediaObject(photoItem);

                addPhoto(photoItem, mediaObject.getFilePath(), uri);

                if (i == 0)
                {
                    Bitmap thumbnailBitmap = MultiSelectImageManager.getInstance().getAdapter().decodeBitmap(mediaObject);
                    if (thumbnailBitmap != null)
                    {
                        this.previewImage.setImageBitmap(thumbnailBitmap);
                    }
                }
            }
        }
    }

    /**
     * Runs after initViews has found the views and restored the draft, so the first restore does
     * not go through the text watcher.
     */
    public void bindListeners()
    {
        this.backButton.setOnClickListener(new BackClickListener(this));
        this.extraButton.setOnClickListener(new CloseClickListener(this));
        this.contentEdit.addTextChangedListener(this.contentWatcher);
        this.contentEdit.setOnTouchListener(new TouchHideListener(this));
        this.submitButton.setOnClickListener(new PublishClickListener(this));
        this.cancelButton.setOnClickListener(new IdolClickListener(this));
        this.overLimitButton.setOnClickListener(new OptionsClickListener(this));
    }

    // ASCII characters count as half a character, everything else as one
    private long gaugeChars(CharSequence paramCharSequence)
    {
        double d = 0.0D;
        for (int i = 0; i < paramCharSequence.length(); i++)
        {
            // Code 0 and codes from 127 up count 1. The sum is rounded half up, so "abc" (1.5)
            // counts 2, and two ASCII letters plus one non-ASCII character also count 2.
            if ((paramCharSequence.charAt(i) <= 0) || (paramCharSequence.charAt(i) >= 127))
                d += 1.0D;
            else
                d += 0.5D;
        }
        return Math.round(d);
    }

    private void updateOverLimitCount()
    {
        // Units over the limit, shown with a minus sign: 150 units give "-10".
        long remaining = getContentLength() - 140L;
        this.overLimitButton.setText("-" + String.valueOf(remaining));
    }

    /**
     * Called by the text watcher and once from initViews. Over 140 units it shows the over-limit
     * button and disables submit. Otherwise it hides the button and enables submit, except that
     * for TYPE_QQ submit is enabled only when at least one photo is selected and is otherwise left
     * as it was.
     */
    final void onTextChanged(Editable paramEditable)
    {
        if (gaugeChars(paramEditable.toString()) > 140L)
        {
            this.overLimitButton.setVisibility(View.VISIBLE);
            this.submitButton.setEnabled(false);
            updateOverLimitCount();
        }
        else
        {
            this.overLimitButton.setVisibility(View.INVISIBLE);
            if (this.shareType == TYPE_QQ)
            {
                if ((MultiSelectImageManager.getInstance() != null) && (MultiSelectImageManager.getInstance().getAdapter().size() > 0))
                    this.submitButton.setEnabled(true);
            }
            else
                this.submitButton.setEnabled(true);
        }
    }

    private long getContentLength()
    {
        return gaugeChars(this.contentEdit.getText().toString());
    }

    /**
     * Deletes the character just before the cursor, one at a time, until the text is within 140
     * units, writing the text back and moving the cursor back by one each round. Example: 141
     * non-ASCII characters with the cursor at the end lose the last one, and the cursor ends at
     * 140.
     */
    void trimToLimit(Editable paramEditable)
    {
        int cursorPos = this.contentEdit.getSelectionStart();
        int selEnd = this.contentEdit.getSelectionEnd();
        while (gaugeChars(paramEditable.toString()) > 140L)
        {
            paramEditable.delete(cursorPos - 1, selEnd);
            cursorPos--;
            selEnd--;
            this.contentEdit.setText(paramEditable);
            this.contentEdit.setSelection(selEnd);
        }
    }

    private void bindGridItemClick()
    {
        if (this.photoGrid != null)
            this.photoGrid.setOnItemClickListener(new PhotoItemClickListener(this));
    }

    /**
     * Saves the draft and, for TYPE_QQ, empties the shared photo selection, so the next share
     * starts with none; the exit uses the slide_out animation.
     */
    public void onBackPressed()
    {
        super.onBackPressed();
        Log.i("shareMain", "onBackPressed");
        saveDraft();
        if (this.shareType == TYPE_QQ && MultiSelectImageManager.getInstance() != null)
            MultiSelectImageManager.getInstance().clear();
        overridePendingTransition(0, R.anim.slide_out);
    }

    /**
     * Results with any other request code are ignored.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (requestCode == 57)
            TencentWeiboHelper.onAuthorizeResult(requestCode, resultCode, data, this, TYPE_QQ);
    }

    /**
     * Stores the current text under one key per share type in the private share_content
     * preferences; other type values store nothing. commit writes before returning.
     */
    final void saveDraft()
    {
        SharedPreferences.Editor editor = getSharedPreferences("share_content", 0).edit();
        if (this.shareType == TYPE_QQ)
            editor.putString("lastQQContent", contentEdit.getText().toString());
        if (this.shareType == TYPE_SINA)
            editor.putString("lastSinaContent", contentEdit.getText().toString());
        if (this.shareType == TYPE_RENREN)
            editor.putString("lastRenrenContent", contentEdit.getText().toString());
        editor.commit();
    }

    /**
     * Reads back what saveDraft stored for this type, or "" when nothing was saved or the type is
     * not one of the three.
     */
    private String loadDraft()
    {
        SharedPreferences sharedPreferences = getSharedPreferences("share_content", 0);
        if (this.shareType == TYPE_QQ)
            return sharedPreferences.getString("lastQQContent", "");
        if (this.shareType == TYPE_SINA)
            return sharedPreferences.getString("lastSinaContent", "");
        if (this.shareType == TYPE_RENREN)
            return sharedPreferences.getString("lastRenrenContent", "");
        return "";
    }

    /**
     * The name of a photo's copy in the Share folder: a hash of the whole path, "_" and the file
     * name, so two photos of one name in two folders keep a copy each.
     */
    public static String shareCopyName(String path)
    {
        // With no "/" in the path, lastIndexOf gives -1, and the whole path follows the hash.
        return Integer.toHexString(path.hashCode()) + "_" + path.substring(path.lastIndexOf("/") + 1);
    }

    /**
     * Makes the Share folder if it is missing. It then either reuses an existing copy of imagePath
     * there, showing its size and a preview, or starts a LoadBitmapTask on shareUri whose
     * BitmapSaveCallback gets the target file, the folder and the name. A missing source file only
     * shows a toast with its path.
     */
    private void prepareShareFile()
    {
        if (!new File(this.imagePath).exists())
        {
            Toast.makeText(this, getString(R.string.share_image_noexist) + " path = " + this.imagePath, Toast.LENGTH_LONG).show();
            return;
        }
        String str = Environment.getExternalStorageDirectory() + "/TravelAlbum/Share/";
        File localFile = new File(str);
        if (!localFile.exists())
            localFile.mkdirs();
        String fileName = shareCopyName(this.imagePath);
        File shareFile = new File(str + fileName);
        if (shareFile.exists())
        {
            this.fileSizeText = Formatter.formatFileSize(this, shareFile.length());
            this.shareFilePath = (str + fileName);
            this.fileSizeView.setText(this.fileSizeText);

            if (this.shareFilePath != null)
            {
                Bitmap localBitmap1 = BitmapFactory.decodeFile(this.shareFilePath);
                if (localBitmap1 != null)
                {
                    // Scales so the shorter side is 140 px: a 1000 x 750 image gives f = 140 / 750
                    // and a 187 x 140 preview.
                    float f1 = 140.0F / Math.min(localBitmap1.getHeight(), localBitmap1.getWidth());
                    Bitmap localBitmap2 = Bitmap.createScaledBitmap(localBitmap1, Math.round(f1 * localBitmap1.getWidth()), Math.round(f1 * localBitmap1.getHeight()), true);
                    if (localBitmap2 != null)
                        ((ImageView)findViewById(R.id.imageview_share_prev)).setImageBitmap(localBitmap2);
                    // The full-size bitmap is recycled once the scaled one exists, freeing its
                    // memory.
                    if (!localBitmap1.isRecycled())
                        localBitmap1.recycle();
                }
            }
        }
        else
        {
            BitmapSaveCallback callback = new BitmapSaveCallback(this, shareFile, str, fileName);
            new LoadBitmapTask(this, callback).execute(this.shareUri);
        }
    }

    /**
     * Writes bitmap as a JPEG at quality 90 into saveFile, adds the file's size to totalFileSize
     * and recycles bitmap, so callers must not use it afterwards. It sets shareFilePath to the
     * dirPath argument and returns it. Unless isPreview is set, it also decodes that path and
     * shows a preview with a 140 px shorter side, as prepareShareFile does. Write errors are only
     * printed, and the stream is closed in every case.
     */
    public String saveCompressedBitmap(Bitmap bitmap, File saveFile, String dirPath, boolean isPreview)
    {
        FileOutputStream output = null;
        try
        {
            try
            {
                output = new FileOutputStream(saveFile);
                // The stream is flushed only when compress reports success.
                if (bitmap.compress(Bitmap.CompressFormat.JPEG, 90, output))
                    output.flush();
            }
            catch (FileNotFoundException e)
            {
                e.printStackTrace();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        finally
        {
            closeQuietly(output);
        }

        if (!bitmap.isRecycled())
            bitmap.recycle();

        this.shareFilePath = dirPath;
        this.totalFileSize += saveFile.length();

        if ((this.shareFilePath != null) && (!isPreview))
        {
            Bitmap scaled = BitmapFactory.decodeFile(this.shareFilePath);
            if (scaled != null)
            {
                float ratio = 140.0F / Math.min(scaled.getHeight(), scaled.getWidth());
                Bitmap displayBitmap = Bitmap.createScaledBitmap(scaled, Math.round(scaled.getWidth() * ratio), Math.round(scaled.getHeight() * ratio), true);
                if (displayBitmap != null)
                    ((ImageView)findViewById(R.id.imageview_share_prev)).setImageBitmap(displayBitmap);
                if (!scaled.isRecycled())
                    scaled.recycle();
            }
        }
        return this.shareFilePath;
    }

    /**
     * Closes a stream that may be null, printing a close failure instead of throwing it.
     */
    private void closeQuietly(Closeable closeable)
    {
        try
        {
            if (closeable != null)
                closeable.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Each call raises the progress count with showProgress. A missing source file shows a toast,
     * and an existing copy in the Share folder is recorded in uriToPathMap and totalFileSize; both
     * cases lower the count at once. Otherwise a LoadBitmapTask decodes uri, and
     * ShareImageCallback gets the item and the target file, folder and name.
     */
    private void addPhoto(Path2 item, String imagePath, Uri uri)
    {
        showProgress();
        if (!new File(imagePath).exists())
        {
            Toast.makeText(this, getString(R.string.share_image_noexist) + " path = " + imagePath, Toast.LENGTH_LONG).show();
            hideProgress();
            // The size label is updated only when this was the last pending load, so the total
            // appears once it is complete.
            if (!isProgressShowing())
                updateSizeLabel();
            return;
        }
        String dirPath = Environment.getExternalStorageDirectory() + "/TravelAlbum/Share/";
        File dirFile = new File(dirPath);
        if (!dirFile.exists())
            dirFile.mkdirs();
        String fileName = shareCopyName(imagePath);
        File existingFile = new File(dirPath + fileName);
        if (existingFile.exists())
        {
            this.totalFileSize += existingFile.length();
            this.shareFilePath = (dirPath + fileName);
            this.uriToPathMap.put(item, this.shareFilePath);
            hideProgress();
            if (!isProgressShowing())
                updateSizeLabel();
            return;
        }
        ShareImageCallback callback = new ShareImageCallback(this, item, existingFile, dirPath, fileName);
        new LoadBitmapTask(this, callback).execute(uri);
    }

    /**
     * Replaces the static text that the next restoreContent adds after the draft.
     */
    public static void setPendingText(int param, String paramString)
    {
        pendingText = paramString;
    }

    /**
     * For TYPE_QQ it makes sure the shared manager exists and resizes the grid. With photos
     * selected, it enables submit, rebuilds the copies and size through loadSelectedPhotos, and
     * uses the big frame when there is more than one. With none, it clears the preview and
     * disables submit. The draft is restored for every type at the end.
     */
    protected void onResume()
    {
        super.onResume();
        if (this.shareType == TYPE_QQ)
        {
            if (MultiSelectImageManager.getInstance() == null)
                MultiSelectImageManager.create((GalleryApp)getApplication(), getLayoutInflater(), R.string.share_max_photo_tip, 9);
            MultiSelectImageManager.getInstance().getAdapter().setSelectMode(true);
            setupGridLayout();
            int selectCount = MultiSelectImageManager.getInstance().getAdapter().size();
            if (selectCount > 0)
            {
                this.submitButton.setClickable(true);
                this.submitButton.setEnabled(true);
                this.statusView.setText("");
                loadSelectedPhotos(selectCount);
                updatePhotoCountLabel();
                if (selectCount > 1)
                    this.imageContainer.setBackgroundResource(R.drawable.share_selected_big_image_frame);
                else
                    this.imageContainer.setBackgroundResource(R.drawable.share_selected_image_frame);
            }
            else
            {
                this.previewImage.setImageBitmap(null);
                this.imageContainer.setBackgroundResource(R.drawable.share_selected_image_frame);
                this.submitButton.setClickable(false);
                this.submitButton.setEnabled(false);
                this.statusView.setText("");
            }
        }
        restoreContent();
    }

    /**
     * Saving on every pause keeps the typed text when the screen is left.
     */
    protected void onPause()
    {
        super.onPause();
        saveDraft();
    }

    protected void onDestroy()
    {
        super.onDestroy();
        this.destroyed = Boolean.valueOf(true);
        Log.i("shareMain result = ", String.valueOf(this.resultCode));
        Log.i("shareMain", "onDestroy");
        saveDraft();
    }

    // restores the saved draft followed by any pending text
    public void restoreContent()
    {
        // A skipRestore request empties the box instead and resets the flag, so it applies to one
        // restore only.
        if ((loadDraft() + pendingText == null) || (this.skipRestore))
        {
            this.contentEdit.setText("");
            this.skipRestore = false;
        }
        else
        {
            this.contentEdit.setText(loadDraft() + pendingText);
            // the picked names are in the text now, and in the draft it saves: they are added once
            pendingText = "";
        }
        // The cursor goes to the end of the restored text.
        this.contentEdit.setSelection(this.contentEdit.length());
    }

    /**
     * Posts shareTitle and the accumulated contentText, passing paramBoolean in the place where
     * sendShare passes withImage; the result goes to WeiboShareCallback.
     */
    public void shareContent(boolean paramBoolean)
    {
        TencentWeiboHelper.publishAsync(getApplicationContext(),
                this.shareTitle, this.contentText, paramBoolean, new WeiboShareCallback(this));
    }

    /**
     * Shows the share_size_text string followed by totalFileSize, formatted by Formatter.
     */
    final void updateSizeLabel()
    {
        this.statusView.setText(getString(R.string.share_size_text) + Formatter.formatFileSize(this, this.totalFileSize));
    }

    // the spinner stays up until every pending task has called hideProgress()
    public void showProgress()
    {
        // Only the first pending task creates the spinner; later calls just raise the count.
        if (this.progressDialog == null)
            this.progressDialog = SpinnerProgressDialog.createSpinner(this);
        this.pendingTasks += 1;
    }

    /**
     * True while the spinner exists, that is, until hideProgress brings the count to zero.
     */
    public boolean isProgressShowing()
    {
        return this.progressDialog != null;
    }

    /**
     * Lowers the count, clamped so that an extra call cannot make it negative; the spinner is
     * dismissed and dropped only at zero. Example: two photos loading give a count of 2; the first
     * hide leaves the spinner up, and the second dismisses it.
     */
    public void hideProgress()
    {
        this.pendingTasks -= 1;
        if (this.pendingTasks <= 0)
            this.pendingTasks = 0;
        if ((this.progressDialog != null) && (this.pendingTasks == 0))
        {
            this.progressDialog.dismiss();
            this.progressDialog = null;
        }
    }

    /**
     * Unlike shareContent, it posts the title and body it is given, and builds WeiboRetryCallback
     * with withImage.
     */
    void sendShare(String title, String body, boolean withImage)
    {
        TencentWeiboHelper.publishAsync(getApplicationContext(), title, body, withImage, new WeiboRetryCallback(this, withImage));
    }

    final void setSelectedIndex(int index)
    {
        this.targetIndex = index;
    }

    /**
     * Shows the number of selected photos in the photo_count_format string. It does nothing unless
     * initViews found the label, which it does only for TYPE_QQ, and it creates the shared manager
     * first if it is gone.
     */
    final void updatePhotoCountLabel()
    {
        if (this.photoCountView != null)
        {
            String template = getResources().getString(R.string.photo_count_format);
            if (MultiSelectImageManager.getInstance() == null)
                MultiSelectImageManager.create((GalleryApp)getApplication(), getLayoutInflater(), R.string.share_max_photo_tip, 9);
            String label = String.format(template, Integer.valueOf(MultiSelectImageManager.getInstance().getAdapter().size()));
            this.photoCountView.setText(label);
        }
    }

    final void onGridResized(int newW, int newH)
    {
    }

    /**
     * True when the intent carried either non-zero shareData id.
     */
    final boolean hasShareData()
    {
        return (this.shareDataFirst != 0) || (this.shareDataSecond != 0);
    }

    /** Adds to the text that is posted after the user's own: the uploaded pictures' urls. */
    final void appendShareText(String text)
    {
        this.contentText += text;
    }

    /** The text of the two string resources that the caller named for the post, kept as lastPath. */
    final void fetchShareLink(int first, int second)
    {
        // A zero id adds nothing, so (0, id) gives just that string's text and (0, 0) gives "".
        this.lastPath = (first != 0 ? getString(first) : "") + (second != 0 ? getString(second) : "");
    }
}
