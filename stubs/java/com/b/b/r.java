package com.b.b;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

/**
 * Stand-in for the image loader under its shortened name (Picasso's with/load/placeholder/into):
 * {@code r.a(context).a(url or file).b(placeholderRes).a(imageView)} shows the placeholder, reads the
 * picture on a background thread and shows it when read.
 */
public final class r {
    private String url;
    private File file;
    private int placeholder;

    private r() {
    }

    /** with(context) */
    public static r a(Context context) {
        return new r();
    }

    /** load(url) */
    public r a(String url) {
        this.url = url;
        return this;
    }

    /** load(file) */
    public r a(File file) {
        this.file = file;
        return this;
    }

    /** placeholder(res) */
    public r b(int placeholder) {
        this.placeholder = placeholder;
        return this;
    }

    /** into(imageView) */
    public void a(final ImageView view) {
        if (placeholder != 0) {
            view.setImageResource(placeholder);
        }
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = read();
                if (bitmap != null) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            view.setImageBitmap(bitmap);
                        }
                    });
                }
            }
        }).start();
    }

    private Bitmap read() {
        if (file != null) {
            return BitmapFactory.decodeFile(file.getPath());
        }
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }
}
