/*
 * Runs the share screen on mounted test storage, where a network's posts are written as numbered
 * folders under LocalServers/<network>/posts, each holding text.txt and the posted pictures. The
 * isWeibo extra selects the network, and the tests use 1 for tencent, 2 for sina and 3 for renren.
 * Before each test, singletons and static state are reset, so a test does not see a previous
 * test's sign-in or picked friends. Background work is waited for with await, which idles the main
 * looper between tries.
 */
package com.peltevik.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.peltevik.R;
import com.peltevik.Singletons;
import com.peltevik.gallery.app.GalleryApp;
import com.peltevik.gallery.scan.Media;
import com.peltevik.gallery.scan.MultiSelectImageManager;
import com.peltevik.share.wxapi.WXEntryActivity;
import com.renn.rennsdk.RennClient;
import com.tencent.weibo.sdk.android.api.util.Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/** The share screen: posting to the three networks, the text limit, sign-in, the @-friend picker, drafts and WeChat's answer. */
@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {
    private File root;

    @Before
    public void setUp() throws Exception {
        // The storage root that photos, posts and friend lists are created under.
        root = Media.mountStorage();
        Singletons.reset(MultiSelectImageManager.class, RennClient.class);
        // a new process: no Renren client signed in yet
        java.lang.reflect.Field client = RennShareHelper.class.getDeclaredField("rennClient");
        client.setAccessible(true);
        // The field is static, so set(null, null) clears it for the whole class and Renren starts
        // with no signed-in client.
        client.set(null, null);
        // The picked-friend text is static and would otherwise be carried into the next test's
        // share screen.
        ShareActivity.pendingText = null;
    }

    /**
     * Each try first advances the main looper by 50 ms. Callers return null for "not yet" and true
     * when their condition holds.
     */
    private static <T> T await(Callable<T> call) throws Exception {
        return Media.await(() -> {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            return call.call();
        });
    }

    private File photo(String name) throws Exception {
        return Media.jpeg(new File(root, "Trip"), name);
    }

    private static ShareActivity open(Intent intent) {
        return Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
    }

    private static Intent share(int network, File photo) {
        // The photo is passed both as a plain path and as a file Uri, together with the network
        // number.
        return new Intent().putExtra("isWeibo", network).putExtra("path", photo.getPath()).setData(Uri.fromFile(photo));
    }

    /** The stored posts of a network, each as its text and its number of pictures. */
    private String posts(String network) {
        StringBuilder all = new StringBuilder();
        File[] posts = new File(root, "LocalServers/" + network + "/posts").listFiles();
        // Posts are read in numeric order 1 to n. Each is written as "text+pictures;", where the
        // picture count is the folder's entries minus text.txt, for example "two photos+2;".
        for (int i = 1; posts != null && i <= posts.length; i++) {
            File post = new File(root, "LocalServers/" + network + "/posts/" + i);
            try {
                all.append(new String(Files.readAllBytes(new File(post, "text.txt").toPath()), "UTF-8"))
                        .append('+').append(post.list().length - 1).append(';');
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
        return all.toString();
    }

    private static void publish(ShareActivity share, String text) {
        share.contentEdit.setText(text);
        share.findViewById(R.id.btn_share_dialog_submit).performClick();
    }

    private static void signInToSina(Activity host) {
        WeiboShareManager.startAuthorize(host, 2);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void qqWeiboPostsOneOrSeveralPhotos() throws Exception {
        // A stored Tencent token means the screen posts directly instead of asking for sign-in.
        Util.saveSharePersistent(RuntimeEnvironment.getApplication(), "ACCESS_TOKEN", "token");
        File a = photo("a.jpg");
        File b = photo("b.jpg");
        Media.index();
        GalleryApp app = (GalleryApp) RuntimeEnvironment.getApplication();
        // The data manager's path for the photo is passed as bundle_key_image4_uri, which gives
        // the screen its one photo.
        String pathA = app.getDataManager().getMediaItem(Uri.fromFile(a), null).toString();
        ShareActivity one = open(share(1, a).putExtra("bundle_key_image4_uri", pathA));
        await(() -> one.uriToPathMap.size() == 1 ? true : null);
        publish(one, "one photo");
        await(() -> posts("tencent").isEmpty() ? null : true);
        assertEquals("one photo+1;", posts("tencent"));
        // The share_good view becomes visible once the post is done.
        await(() -> one.shareToolbar.findViewById(R.id.share_good).getVisibility() == View.VISIBLE ? true : null);

        // With a limit of 9 and two items loaded into the multi-select adapter, the next share
        // screen posts both photos.
        MultiSelectImageManager.create(app, LayoutInflater.from(app.getAndroidContext()), R.string.share_max_photo_tip, 9);
        MultiSelectImageManager.getInstance().getAdapter().loadItem(app.getDataManager().getMediaItem(Uri.fromFile(a), null));
        MultiSelectImageManager.getInstance().getAdapter().loadItem(app.getDataManager().getMediaItem(Uri.fromFile(b), null));
        ShareActivity several = open(share(1, a));
        await(() -> several.uriToPathMap.size() == 2 ? true : null);
        publish(several, "two photos");
        await(() -> posts("tencent").contains("two photos") ? true : null);
        assertEquals("one photo+1;two photos+2;", posts("tencent"));
        await(() -> several.shareToolbar.findViewById(R.id.share_good).getVisibility() == View.VISIBLE ? true : null);
    }

    @Test
    public void sinaAndRenrenPostTheTextWithThePhoto() throws Exception {
        File a = photo("a.jpg");
        ShareActivity sina = open(share(2, a));
        signInToSina(sina);
        await(() -> sina.shareFilePath != null ? true : null);
        publish(sina, "to sina");
        await(() -> posts("sina").isEmpty() ? null : true);
        assertEquals("to sina+1;", posts("sina"));

        // Signs Renren in from the sina screen, so the Renren screen opens without redirecting.
        RennShareHelper.login(sina, 0);
        ShareActivity renren = open(share(3, a));
        await(() -> renren.shareFilePath != null ? true : null);
        publish(renren, "to renren");
        await(() -> posts("renren").isEmpty() ? null : true);
        assertEquals("to renren+1;", posts("renren"));
        await(() -> renren.shareToolbar.findViewById(R.id.share_good).getVisibility() == View.VISIBLE ? true : null);
    }

    @Test
    public void photosOfOneNameInTwoFoldersKeepACopyEach() throws Exception {
        ShareActivity trip = open(share(2, photo("a.jpg")));
        await(() -> trip.shareFilePath != null ? true : null);
        ShareActivity other = open(share(2, Media.jpeg(new File(root, "Other"), "a.jpg")));
        await(() -> other.shareFilePath != null ? true : null);
        // Two files both named a.jpg in different folders must each get their own share copy and
        // not overwrite each other.
        assertNotEquals(trip.shareFilePath, other.shareFilePath);
    }

    @Test
    public void overTheLimitTheCounterShowsTheExcessAndItsDialogTrims() throws Exception {
        ShareActivity share = open(share(2, photo("a.jpg")));
        StringBuilder text = new StringBuilder();
        // 150 characters where 140 are allowed: the counter shows -10, posting is disabled, and
        // the dialog's first item trims the text to 140.
        for (int i = 0; i < 150; i++) {
            text.append('字');
        }
        share.contentEdit.setText(text);
        share.contentEdit.setSelection(150);
        TextView counter = (TextView) share.findViewById(R.id.btn_share_over_limit);
        assertEquals(View.VISIBLE, counter.getVisibility());
        assertEquals("-10", counter.getText().toString());
        assertFalse(share.submitButton.isEnabled());
        counter.performClick();
        Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(140, share.contentEdit.getText().length());
        assertEquals(View.INVISIBLE, counter.getVisibility());
    }

    @Test
    public void eachNetworkSignsInWhenNoTokenIsStored() throws Exception {
        File a = photo("a.jpg");
        Media.index();
        String path = ((GalleryApp) RuntimeEnvironment.getApplication()).getDataManager().getMediaItem(Uri.fromFile(a), null).toString();
        ShareActivity qq = open(share(1, a).putExtra("bundle_key_image4_uri", path));
        // With no Tencent token stored, the screen starts Authorize for a result.
        Intent web = Shadows.shadowOf(qq).getNextStartedActivityForResult().intent;
        assertEquals(Authorize.class.getName(), web.getComponent().getClassName());
        Authorize authorize = Robolectric.buildActivity(Authorize.class, web).setup().get();
        // The redirect carries the token in the URL fragment, and the client reads it from there
        // and finishes Authorize with the result.
        new AuthorizeWebViewClient(authorize).shouldOverrideUrlLoading(authorize.webView,
                Authorize.REDIRECT_URI + "/#access_token=qqtoken&expires_in=3600&openid=me");
        assertTrue(authorize.isFinishing());
        // Hands the result back to the share screen, which then stores the token.
        Shadows.shadowOf(qq).receiveResult(web, Activity.RESULT_OK, Shadows.shadowOf(authorize).getResultIntent());
        assertEquals("qqtoken", TencentWeiboHelper.getAccessToken(qq));

        // After sign-in the session is valid, and the share screen is started again for the
        // network given in setShareData, which is 2.
        WeiboShareManager.setShareData(a.getPath(), 2, Uri.fromFile(a));
        WeiboShareManager.startAuthorize(qq, 1);
        ShadowLooper.idleMainLooper();
        assertTrue(WeiboShareManager.loadToken(qq).isSessionValid());
        assertEquals(2, Shadows.shadowOf(qq).getNextStartedActivity().getIntExtra("isWeibo", 0));

        // With no Renren client, the screen finishes and starts a new share screen for network 3.
        ShareActivity renren = open(share(3, a));
        assertTrue(renren.isFinishing());
        Intent again = Shadows.shadowOf(renren).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(3, again.getIntExtra("isWeibo", 0));
    }

    @Test
    public void theFriendPickerSortsFiltersJumpsAndPutsThePickedIntoTheDraft() throws Exception {
        File sina = new File(root, "LocalServers/sina");
        sina.mkdirs();
        // profile_image_url is empty for every friend, and the names mix Chinese and Latin so the
        // sort can be checked.
        Files.write(new File(sina, "friends.json").toPath(), ("[{\"name\":\"张三\",\"screen_name\":\"zs\",\"profile_image_url\":\"\"},"
                + "{\"name\":\"王五\",\"screen_name\":\"ww\",\"profile_image_url\":\"\"},"
                + "{\"name\":\"Alice\",\"screen_name\":\"al\",\"profile_image_url\":\"\"},"
                + "{\"name\":\"李四\",\"screen_name\":\"ls\",\"profile_image_url\":\"\"}]").getBytes("UTF-8"));
        org.robolectric.android.controller.ActivityController<ShareActivity> screen = Robolectric.buildActivity(ShareActivity.class, share(2, photo("a.jpg"))).setup();
        ShareActivity share = screen.get();
        signInToSina(share);
        // The button with id btn_share_cancel opens the friend picker.
        share.findViewById(R.id.btn_share_cancel).performClick();
        Intent pick = Shadows.shadowOf(share).getNextStartedActivity();
        IdolListActivity friends = Robolectric.buildActivity(IdolListActivity.class, pick).setup().get();
        await(() -> friends.idolAdapter != null && friends.idols.size() == 4 ? true : null);
        StringBuilder order = new StringBuilder();
        for (Object idol : friends.idols) {
            order.append(((IdolItem) idol).name).append(' ');
        }
        assertEquals("Alice 李四 王五 张三 ", order.toString());
        // Alice is at index 0, 李四 at 1 and 王五 at 2, so section 'W' begins at the header count plus
        // 2.
        assertEquals(friends.idolListView.getHeaderViewsCount() + 2, friends.idolAdapter.getPositionForSection('W'));

        // Only 张三, whose screen_name is zs, matches "z". Clicking the first row after the headers
        // picks that friend, and clearing the filter brings back all four.
        friends.searchEditText.setText("z");
        assertEquals(1, friends.idols.size());
        friends.idolListView.performItemClick(null, friends.idolListView.getHeaderViewsCount(), 0);
        friends.searchEditText.setText("");
        assertEquals(4, friends.idols.size());
        friends.findViewById(R.id.confirm_button).performClick();
        assertTrue(friends.isFinishing());
        // The picked name is put into pendingText as "@张三" plus a newline.
        assertEquals("@张三\n", ShareActivity.pendingText);
        // back on the share screen the name is in the text, once, however often it comes back
        screen.pause().resume();
        screen.pause().resume();
        assertEquals("@张三\n", share.contentEdit.getText().toString());

        // Tencent's picker lists the friends that its server answers with
        File tencent = new File(root, "LocalServers/tencent");
        tencent.mkdirs();
        // The picker lists Tencent friends by their name field, not by their nick.
        Files.write(new File(tencent, "friends.json").toPath(), "[{\"head\":\"\",\"name\":\"qianqi\",\"nick\":\"钱七\"}]".getBytes("UTF-8"));
        IdolListActivity qq = Robolectric.buildActivity(IdolListActivity.class, new Intent().putExtra("isWeibo", 1)).setup().get();
        await(() -> qq.idols.size() == 1 ? true : null);
        assertEquals("qianqi", ((IdolItem) qq.idols.get(0)).name);
    }

    @Test
    public void aDraftIsThereAgainForItsNetwork() throws Exception {
        File a = photo("a.jpg");
        ShareActivity first = Robolectric.buildActivity(ShareActivity.class, share(2, a)).setup().get();
        first.contentEdit.setText("half written");
        // Going back stores the half-written text as a draft for sina. A new sina screen shows it,
        // while a renren screen starts empty.
        first.onBackPressed();
        ShareActivity again = open(share(2, a));
        assertEquals("half written", again.contentEdit.getText().toString());
        assertEquals("", open(share(3, a)).contentEdit.getText().toString());
    }

    @Test
    public void weChatsAnswerShowsItsTextAndCloses() {
        // errCode 0 shows the success text and -2 shows the cancel text, and the activity finishes
        // in both cases.
        WXEntryActivity.setShareMode(3);
        WXEntryActivity ok = Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtra("errCode", 0)).setup().get();
        assertEquals(ok.getString(R.string.recommend_seccess), ShadowToast.getTextOfLatestToast());
        assertTrue(ok.isFinishing());
        WXEntryActivity cancelled = Robolectric.buildActivity(WXEntryActivity.class, new Intent().putExtra("errCode", -2)).setup().get();
        assertEquals(cancelled.getString(R.string.errcode_cancel), ShadowToast.getTextOfLatestToast());
        assertTrue(cancelled.isFinishing());
    }
}
