/*
 * Builds its screen in code: a title, the 完成 button, and the decoded picture below them. Tapping
 * the button saves the in-memory bitmap under a fresh time-based name and returns that path. A
 * failed save shows a toast and keeps the screen open.
 */
package com.taltarix.android.picturepreview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.taltarix.android.base.dialog.StorageUtils;

import tw.pelrolio.android.utils.DateUtils;
import tw.pelrolio.android.utils.FileUtils;

/**
 * The picture editor in its plainest form: shows the picture of picture_editer_file_path; 完成
 * saves it as a new file of its own in the image folder and hands that path back as key_image_path.
 */
public class PictureEditerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String path = getIntent().getStringExtra("picture_editer_file_path");
        TextView title = new TextView(this);
        title.setText("编辑图片");
        // The picture is decoded once, and the same bitmap is both shown and saved. BitmapFactory
        // returns null when the file cannot be decoded.
        final Bitmap picture = BitmapFactory.decodeFile(path);
        ImageView image = new ImageView(this);
        image.setImageBitmap(picture);
        Button done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name joins the current time as yyyyMMddHHmmss with DateUtils.getRandom(5),
                // so each tap names a new file instead of reusing the source path.
                String saved = StorageUtils.getImageDir() + DateUtils.getCurrentDate("yyyyMMddHHmmss") + DateUtils.getRandom(5) + ".jpg";
                if (!FileUtils.saveBitmap(saved, picture)) {
                    Toast.makeText(PictureEditerActivity.this, "图片保存失败,请重试", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The result carries only the new path; the caller reads it as key_image_path.
                setResult(RESULT_OK, new Intent().putExtra("key_image_path", saved));
                finish();
            }
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(title);
        root.addView(done);
        // A height of 0 with weight 1 gives the picture all the height left under the title and
        // the button.
        root.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
    }
}
