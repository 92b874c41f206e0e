package com.selnotro.selnotro.misc;

import android.util.Log;
import android.widget.ImageView;
import androidx.fragment.app.FragmentActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.selnotro.selnotro.TestSupport;
import java.io.File;
import java.nio.file.Files;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ScratchTest {
    @Test
    public void glide() throws Exception {
        ShadowLog.stream = System.out;
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        File avatar = new File(host.getFilesDir(), "avatar.png");
        Files.copy(new File("src/main/res/drawable/ic_notif_award.png").toPath(), avatar.toPath());
        ImageView a = new ImageView(host); ImageView b = new ImageView(host);
        host.setContentView(a);
        a.layout(0,0,100,100); b.layout(0,0,100,100);
        Glide.with(host).load("file://" + avatar.getPath()).diskCacheStrategy(DiskCacheStrategy.ALL).into(a);
        Glide.with(host).load(Integer.valueOf(com.selnotro.selnotro.R.drawable.ic_notif_bell)).diskCacheStrategy(DiskCacheStrategy.ALL).into(b);
        try { TestSupport.waitFor(() -> a.getDrawable() != null && b.getDrawable() != null); } catch (Throwable t) { System.out.println("timeout"); }
        System.out.println("A " + a.getDrawable() + " B " + b.getDrawable());
    }
}
