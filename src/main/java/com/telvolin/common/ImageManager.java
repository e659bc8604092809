/*
 * Handles the app's image work: setting up image loading, displaying images in views, compressing
 * or saving bitmaps to files under a "Telvolin" folder, and saving downloaded images to the system
 * gallery. init must run first, because it creates the post-image folder, the Volley request queue
 * and the display options, and it initialises the shared ImageLoader singleton that the show
 * methods use through static fields. Display calls go through the ImageLoader with one of three
 * option sets, or through ThumbnailLoader for scaled display. The file helpers build paths from
 * external storage directly, so they rely on folders that init or getCacheDirectory created
 * earlier.
 */
package com.telvolin.common;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.http.AndroidHttpClient;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpClientStack;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;
import com.telvolin.Logger;
import com.telvolin.R;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片管理器，负责图片显示任务
 */
public class ImageManager {
    /**
     * Set by init to the queue from createDefaultQueue, which is already started.
     */
    private static RequestQueue requestQueue;

    /**
     * All five fields stay null until init runs, and the show* methods use them without a null
     * check, so init must run first.
     */
    public static DisplayImageOptions defaultOptions;//默认图片加载options
    public static DisplayImageOptions altOptions;//备用占位图的图片加载options
    public static DisplayImageOptions thumbOptions;
    public static ImageLoader imageLoader;
    public static ThumbnailLoader displayHelper;

    /**
     * 创建RequestQueue，用以管理网络请求队列。
     *
     * @param context
     * @param stack
     * @return
     */
    public static RequestQueue createRequestQueue(Context context, HttpStack stack) {
        // The Volley disk cache lives in the same "Telvolin" folder that getCacheDirectory picks,
        // so it shares that folder with the post-image subfolder and the PNGs from
        // saveBitmapAsPng.
        File cacheDir = getCacheDirectory(context.getApplicationContext());

        // Falls back to version "0" when the package info cannot be read, e.g. "com.telvolin/0".
        String packageName = context.getPackageName();
        String userAgent = packageName + File.separator + "0";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            // With versionCode 12 this gives "com.telvolin/12"; File.separator is "/" on Android.
            userAgent = packageName + File.separator + packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }

        // The network stack is chosen by SDK level: HurlStack from API 9 up, otherwise an
        // HttpClientStack whose client sends the userAgent built above, which is the only place
        // userAgent is used.
        HttpStack newStack = Build.VERSION.SDK_INT >= 9 ? new HurlStack() : new HttpClientStack(AndroidHttpClient.newInstance(userAgent));
        BasicNetwork basicNetwork = new BasicNetwork(newStack);
        // 1024 * 1024 * 100 bytes is a 100 MB limit for Volley's disk cache.
        RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir, 1024 * 1024 * 100), basicNetwork);
        // The queue is started before it is returned, so callers can add requests to it straight
        // away.
        queue.start();
        return queue;
    }

    /**
     * 获取默认的Request Queue
     *
     * @param context
     * @return
     */
    public static RequestQueue createDefaultQueue(Context context) {
        return createRequestQueue(context.getApplicationContext(), null);
    }

    /**
     * Returns a "Telvolin" folder on external storage when it is mounted, otherwise under the app's
     * private cache dir, creating it if absent.
     */
    public static File getCacheDirectory(Context context) {
        File appCacheDir;
        // The mount state is checked on each call, so the returned folder can switch between
        // external storage and internal cache if storage is mounted or removed between calls.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            appCacheDir = new File(Environment.getExternalStorageDirectory(), "Telvolin");
        } else {
            appCacheDir = new File(context.getCacheDir(), "Telvolin");
        }
        if (!appCacheDir.exists()) {
            appCacheDir.mkdirs();
        }

        return appCacheDir;
    }

    //=====================================================
    public static File getChildFile(String fileName) {
        // Same external "Telvolin" folder as getCacheDirectory, but the mount state is not checked
        // and the folder is not created here.
        File cacheFolder = new File(Environment.getExternalStorageDirectory(), "Telvolin");
        return new File(cacheFolder, fileName);
    }

    public static File getPostImageFile(String fileName) {
        // This folder is created by createPostImageDir, which init calls, so writes here depend
        // on init having run.
        File cacheFolder = new File(Environment.getExternalStorageDirectory(), "Telvolin/Post/Images");
        return new File(cacheFolder, fileName);
    }

    /**
     * Decodes srcPath at a sampled size, then re-encodes it as JPEG, lowering quality until the
     * encoded size is no more than maxImageSize bytes, and writes the result to a new file in the
     * post-image folder. It returns that file's path, or srcPath unchanged if decoding gives null
     * or the write throws.
     */
    public static String compressImageToFile(String srcPath, int sampleWidth, int sampleHeight, final long maxImageSize) {
        String path = srcPath;

        Bitmap bm = CommonUtils.decodeSampledBitmap(srcPath, sampleWidth, sampleHeight);
        if (bm != null) {
            Logger.logDebug("==========scale bitmap width = " + bm.getWidth() + " height = " + bm.getHeight());
            int quality = 100;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bm.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            Logger.logDebug("==========压缩前大小 = " + baos.toByteArray().length / 1024 + "KB");
            // Each pass lowers quality by 10 and re-encodes. For example, if 100 gives 300 KB and
            // the limit is 100 KB, the loop tries 90, 80 and so on, and stops at the first quality
            // under the limit, or at 0.
            while (baos.toByteArray().length > maxImageSize && quality > 0) {    //循环判断压缩后图片是否大于maxImageSize,大于继续压缩
                baos.reset();//重置baos即清空baos
                quality -= 10;//每次都减少10
                bm.compress(Bitmap.CompressFormat.JPEG, quality, baos);//按quality%压缩，把压缩后的数据存放到baos中
            }
            FileOutputStream fos = null;
            try {
                // The name is the current time in milliseconds with no extension, so two calls in
                // the same millisecond pick the same file, and the delete below replaces the
                // earlier one.
                String fileName = "img_" + String.valueOf(System.currentTimeMillis());
                File f = ImageManager.getPostImageFile(fileName);
                if (f.exists()) {
                    f.delete();
                }
                fos = new FileOutputStream(f);
                // The bitmap is encoded again at the quality the loop settled on, instead of
                // writing the bytes already in baos.
                bm.compress(Bitmap.CompressFormat.JPEG, quality, fos);
                Logger.logDebug("==========压缩后大小 = " + baos.toByteArray().length / 1024 + "KB");
                bm.recycle();
                fos.flush();
                fos.close();
                // path changes only after the write has finished, so any exception above leaves
                // the method returning srcPath.
                path = f.getPath();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (Exception ignored) {
                    }
                }
            }
        }
        return path;
    }

    /**
     * Writes b as PNG under the external "Telvolin" folder and returns its path, or null if writing
     * fails.
     */
    public static String saveBitmapAsPng(String Name, final Bitmap b) {
        String path = null;
        FileOutputStream fos = null;
        try {
            File f = ImageManager.getPngFile(Name);
            if (f.exists()) {
                f.delete();
            }
            fos = new FileOutputStream(f);
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            b.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            path = f.getPath();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception ignored) {
                }
            }
        }
        return path;
    }

    /**
     * Uses the same external folder as getChildFile, without checking that storage is mounted or
     * creating the folder.
     */
    public static File getPngFile(String fileName) {
        File cacheFolder = new File(Environment.getExternalStorageDirectory(), "Telvolin");
        return new File(cacheFolder, fileName);
    }

    /**
     * Creates the nested Telvolin/Post/Images folder that getPostImageFile and compressImageToFile
     * write into.
     */
    public static void createPostImageDir()
    {
        File cacheFolder = new File(Environment.getExternalStorageDirectory(), "Telvolin/Post/Images");
        if (!cacheFolder.exists())
        {
            cacheFolder.mkdirs();
        }
    }

    public static void init(Context context) {
        // This runs before anything else in init, so compressImageToFile has its target folder
        // once init has been called.
        createPostImageDir();
        requestQueue = ImageManager.createDefaultQueue(context.getApplicationContext());
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        int memoryClass = am.getMemoryClass();
        int lruCacheSize = memoryClass / 8;

        // Built with the application context, so the helper does not keep an Activity alive after
        // it closes.
        displayHelper = new ThumbnailLoader(context.getApplicationContext());

        // Create global configuration and initialize ImageLoader with this configuration
        defaultOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon)
                .showImageForEmptyUri(R.drawable.icon)
                .showImageOnFail(R.drawable.icon)
                .displayer(new RoundedBitmapDisplayer(9))
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        // Same settings as defaultOptions except for the icon_clear placeholder used while
        // loading, for an empty URI and on failure.
        altOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.icon_clear)
                .showImageForEmptyUri(R.drawable.icon_clear)
                .showImageOnFail(R.drawable.icon_clear)
                .displayer(new RoundedBitmapDisplayer(9))
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        // Unlike the other two sets it has no rounded corners, uses a different drawable for each
        // of the loading, empty and failed states, and decodes with an integer in-sample scale to
        // save memory.
        thumbOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.sym_album)
                .showImageForEmptyUri(R.drawable.ic_thumb_default)
                .showImageOnFail(R.drawable.ic_thumb_error)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();

        // The ImageLoader disk cache is kept in its own subfolder, apart from the Volley cache
        // folder.
        File cacheDir = StorageUtils.getOwnCacheDirectory(context.getApplicationContext(), "Telvolin/imageloader/Cache");

        // Three loader threads run at priority NORM_PRIORITY - 2, that is 3. Each image URI is
        // held in memory at one size only, with weak references. Disk files are named by the MD5
        // of the URI. LIFO order loads the most recently requested image first.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPoolSize(3)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new WeakMemoryCache())
                .memoryCacheSize(2 * 1024 * 1024)
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .diskCacheSize(100 * 1024 * 1024)
                .discCache(new UnlimitedDiscCache(cacheDir))
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .build();


        // The ImageLoader is a process-wide singleton; it has to be initialised with this config
        // before imageLoader is assigned and used by the show methods.
        ImageLoader.getInstance().init(config);
        imageLoader = ImageLoader.getInstance();
    }

    /**
     * 显示网络图片
     */
    public static void showImage(ImageView imageView, String imageUrl) {
        imageLoader.displayImage(imageUrl, imageView, defaultOptions);
    }

    /**
     * 显示网络图片的缩略图
     */
    public static void showThumbnail(ImageView imageView, String imageUrl) {
        imageLoader.displayImage(imageUrl, imageView, thumbOptions);
    }

    /**
     * 显示网络图片，支持url编码
     *
     * @param imageView
     * @param url
     * @param preferWidth
     * @param preferHeight
     * @param isUrlEncoded 名为url的参数是否是经过编码的
     */
    public static void showImageScaled(ImageView imageView, String url, final int preferWidth, final int preferHeight, boolean isUrlEncoded) {
        // Unlike the other show methods, this one goes through the ThumbnailLoader that init
        // created, not through the ImageLoader.
        displayHelper.display(imageView, url, preferWidth, preferHeight, isUrlEncoded);
    }

    /**
     * 使用备用占位图显示网络图片
     */
    public static void showAltImage(ImageView imageView, String imageUrl) {
        imageLoader.displayImage(imageUrl, imageView, altOptions);
    }

    /**
     * 下载网络图片并保存到系统相册
     */
    public static boolean downloadImageToGallery(Context context, String imageUrl) {
        // Returns true only when the response code is 200, the body decodes to a bitmap, and
        // MediaStore returns a non-empty URI for the new gallery entry; every other path returns
        // false.
        HttpURLConnection conn = null;
        InputStream inStream = null;
        try {
            ContentResolver resolver = context.getContentResolver();
            // 根据url获取输入流
            URL url = new URL(imageUrl);
            conn = (HttpURLConnection) url.openConnection();
            // Only a 5-second connect timeout is set; no read timeout is set.
            conn.setConnectTimeout(5 * 1000);
            conn.setRequestMethod("GET");
            // The stream is opened before the status is checked. For an HTTP error status,
            // HttpURLConnection throws here, and the catch below leads to a return of false.
            inStream = conn.getInputStream();
            if (conn.getResponseCode() == 200) {
                Bitmap bitmap = BitmapFactory.decodeStream(inStream);
                // 使用Images.Media
                String newImageUrl = MediaStore.Images.Media.insertImage(resolver, bitmap,
                        String.valueOf(System.currentTimeMillis()) + ".jpg", "");
                Logger.logDebug("=========downloadImage newImageUrl = " + newImageUrl);
                // 回收
                bitmap.recycle();
                if (!TextUtils.isEmpty(newImageUrl)) {
                    return true;
                } else {
                    return false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            // Out-of-memory errors during decoding are caught here: the method asks for a garbage
            // collection and returns false.
            System.gc();
        } finally {
            // The stream and the connection are released on every path, including the early
            // returns inside the try.
            if (inStream != null) {
                try {
                    inStream.close();
                } catch (Exception ignored) {
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return false;
    }

}
