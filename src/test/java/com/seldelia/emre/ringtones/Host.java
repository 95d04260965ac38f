package com.seldelia.emre.ringtones;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;

import com.seldelia.emre.ringtones.services.MusicService;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.util.DataSource;

import utils.ClickGuard;

/**
 * The host's part that a device does and Robolectric does not: the codecs' view of the raw sounds
 * (durations read from their WAV headers), the running MusicService behind bindService, and the
 * network state.
 */
public final class Host {
    public static MusicService service;

    public static void boot() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        for (Field field : R.raw.class.getFields()) {
            DataSource source = DataSource.toDataSource(app, Uri.parse("android.resource://" + app.getPackageName() + "/raw/" + field.getName()));
            int duration = wavDuration(app, field.getInt(null));
            ShadowMediaPlayer.addMediaInfo(source, new ShadowMediaPlayer.MediaInfo(duration, 0));
            ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(duration));
        }
        service = Robolectric.setupService(MusicService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class), service.onBind(new Intent()));
        // Static state outlives a test: start each one with no recent click.
        ClickGuard.lastClickTime = 0;
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
    }

    static int wavDuration(Context context, int rawId) throws Exception {
        try (InputStream in = context.getResources().openRawResource(rawId)) {
            byte[] wav = in.readAllBytes();
            int byteRate = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN).getInt(28);
            return (int) ((wav.length - 44) * 1000L / byteRate);
        }
    }

    /** Koin is global while Robolectric makes an application per test. */
    public static void shutdown() {
        if (GlobalContext.INSTANCE.getOrNull() != null) GlobalContext.INSTANCE.stopKoin();
    }

    public static void online(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        if (online) shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /** Runs the main looper until done holds, letting background work (Dispatchers.IO) finish. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Moves time on past every click guard. */
    public static void later() {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
