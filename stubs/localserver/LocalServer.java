package localserver;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the social networks' servers, shared by the SDK stand-ins in stubs/: each network
 * keeps its posts, uploads and friend list in a folder on the device's storage,
 * "LocalServers/<network>/", where a run or a test can read them back.
 * A post is a folder "posts/<n>/" holding "text.txt" and its pictures; "friends.json" holds the
 * friend list that the friend calls answer with.
 */
public final class LocalServer {
    private LocalServer() {
    }

    public static File root(String network) {
        File root = new File(Environment.getExternalStorageDirectory(), "LocalServers/" + network);
        root.mkdirs();
        return root;
    }

    /** Stores a post: its text, and the pictures given as files or bytes. Returns its folder. */
    public static synchronized File post(String network, String text, Object... pictures) throws IOException {
        File posts = new File(root(network), "posts");
        posts.mkdirs();
        File post = new File(posts, String.valueOf(posts.list().length + 1));
        post.mkdirs();
        write(new File(post, "text.txt"), text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8));
        for (int i = 0; i < pictures.length; i++) {
            File picture = new File(post, "picture" + (i + 1) + ".jpg");
            if (pictures[i] instanceof byte[]) {
                write(picture, (byte[]) pictures[i]);
            } else {
                copy((File) pictures[i], picture);
            }
        }
        return post;
    }

    /** Keeps an uploaded picture and returns the url that a later post can name it by. */
    public static synchronized String upload(String network, File picture) throws IOException {
        File uploads = new File(root(network), "uploads");
        uploads.mkdirs();
        File kept = new File(uploads, (uploads.list().length + 1) + "_" + picture.getName());
        copy(picture, kept);
        return kept.toURI().toString();
    }

    /** The friend list as stored, a JSON array; "[]" when none is. */
    public static String friends(String network) throws IOException {
        File friends = new File(root(network), "friends.json");
        if (!friends.exists()) {
            return "[]";
        }
        try (InputStream in = new FileInputStream(friends)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static void write(File file, byte[] data) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
    }

    private static void copy(File from, File to) throws IOException {
        try (InputStream in = new FileInputStream(from)) {
            write(to, in.readAllBytes());
        }
    }
}
