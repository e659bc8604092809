/*
 * Static helpers for views, bitmaps, strings, files and system services, with no shared state. The
 * bitmap loaders decode twice: a bounds-only pass fills outWidth and outHeight, a sample size is
 * derived from them, and a second pass loads the downscaled pixels. md5 turns its digest into text
 * through the private bytesToHex, and showToast relies on ToastUtil's shared toast.
 */
package com.telvolin.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.text.ClipboardManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.telvolin.Logger;
import com.telvolin.PrefStore;
import com.telvolin.main.analytics.AnalyticsHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils {

	private static final String TAG = CommonUtils.class.getSimpleName();
	
	/**
	 * 返回手机的宽度，以像素为单位，这里单位必须是像素
	 * @param activity
	 * @return
	 */
	public static int getScreenWidth(Activity activity) {
		return activity.getWindowManager().getDefaultDisplay().getWidth();
	}
	
	/**
	 * 返回手机的高度，以像素为单位，这里单位必须是像素
	 * @param activity
	 * @return
	 */
	public static int getScreenHeight(Activity activity) {
		return activity.getWindowManager().getDefaultDisplay().getHeight();
	}
	
	/**
	 * 根据手机的分辨率dp(dip)  px(像素) 单位换成成像素
	 */
	public static int dpToPx(Context context, float dp) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the cast rounds to the nearest pixel: 3dp at density 1.5 is 4.5, plus
		// 0.5 is 5.0, so the result is 5 rather than the truncated 4.
		int px = (int) (dp * scale + 0.5f);

		return px;
	}
	
	/**
	 * 
	 * @param options 
	 * @param reqWidth 需要的宽度
	 * @param reqHeight 需要的高度
	 * @return
	 */
	private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
	    // 原始图片的高宽
	    final int height = options.outHeight;
	    final int width = options.outWidth;
	    int inSampleSize = 1;

	    if (height > reqHeight || width > reqWidth) {
	        // The ratios are rounded, not floored: a height of 2000 for 600 gives round(3.33)=3,
	        // and a width of 3000 for 800 gives round(3.75)=4.
	        inSampleSize = Math.round((float)height / (float)reqHeight);
	        // 根据计算的inSampleSize值计算宽度,并取宽度和高度的inSampleSize的较小的一个为最终的压缩量. 
	        final int widthRatio = Math.round((float)width / (float)reqWidth);
	        // The smaller ratio wins, 3 in that example. When only the height is too large, the
	        // width ratio can round to 0, which BitmapFactory treats like 1.
	        if (inSampleSize >= widthRatio) {
				inSampleSize = widthRatio;
			}
	    }
	    Logger.logDebug("=========inSampleSize = " + inSampleSize);
	    return inSampleSize;
	}
	
	/**
	 * @param path file路径
	 * @param reqWidth 需要的宽
	 * @param reqHeight 需要的高
	 * @return
	 */
	public static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// With inJustDecodeBounds set, decodeFile allocates no pixels and only fills outWidth and
		// outHeight, which calculateInSampleSize needs.
		options.inJustDecodeBounds = true;
		// 此方法取解析bitmap的基本信息
		BitmapFactory.decodeFile(path, options);

		// 计算压缩量
		options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
		
		// 真正解析bitmap到内存
		options.inJustDecodeBounds = false; 
		options.inDither = false; //关闭抖动
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        
        return BitmapFactory.decodeFile(path, options);
    }
	
	/**
	 * @param file
	 * @param reqHeight
	 * @param reqWidth
	 * @param isFitCenter 是否再从中心截取 reqWidth x reqHeight 大小的图
	 * @return 失败时返回null
	 */
	public static Bitmap createThumbnail(String file, int reqHeight, int reqWidth, boolean isFitCenter) {
		// The parameters come height first, the reverse of decodeSampledBitmap.
		Bitmap oriBitmap = null;
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// 此方法取解析bitmap的基本信息
			options.inJustDecodeBounds = true; 
			BitmapFactory.decodeFile(file, options);
				    
		    options.inJustDecodeBounds = false;
		    
		    int height = options.outHeight;
		    int width = options.outWidth;
		    int inSampleSize = 1;
		    
		    int widthRadio = width / reqWidth;
		    int heightRadio = height / reqHeight;
		    // Here the ratios are floored by integer division and the smaller one is kept:
		    // 1000x800 for 300x300 gives 3 and 2, so each side is halved. An image smaller than
		    // the request gives 0 and stays at 1.
		    int radio = widthRadio >= heightRadio ? heightRadio : widthRadio;
		    
		    if (radio > 0) {
		    	inSampleSize = radio;
			}
		    options.inSampleSize = inSampleSize;
		    
		    
		    oriBitmap = BitmapFactory.decodeFile(file, options);
		    // extractThumbnail scales and centre-crops to reqWidth x reqHeight, and
		    // OPTIONS_RECYCLE_INPUT lets it recycle the decoded input.
		    oriBitmap = ThumbnailUtils.extractThumbnail(oriBitmap,
		    		reqWidth, reqHeight,
		            ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
		    if (isFitCenter) {
		    	int w = oriBitmap.getWidth();
		    	int h = oriBitmap.getHeight();
		    	int sw = reqWidth;
		    	int sh = reqHeight;
		    	// Shifting right by one halves the size difference to centre the crop: a 400-wide
		    	// bitmap cut to 300 starts at x=50.
		    	int x = (w - sw) >> 1;
		    	int y = (h - sh) >> 1;
		    	Bitmap newBitmap = Bitmap.createBitmap(oriBitmap, x, y, sw, sh);
		    	if (newBitmap != null) {
		    		// 尺寸相同时createBitmap可能直接返回原图，此时不能回收
		    		if (newBitmap != oriBitmap) {
		    			oriBitmap.recycle();
		    		}
		    		return newBitmap;
		    	}
		    }
		    return oriBitmap;
		}catch (Exception e) {
			Logger.logError("decode bitmap failed: " +e.getMessage());
		} catch (OutOfMemoryError e) {
			// OutOfMemoryError is an Error, not an Exception, so it needs its own catch. Both
			// paths log and fall through to the null return.
			Logger.logError("decode bitmap failed: "+ e.getMessage()); 
		}
		
		return null;
	}
	
	/**
	 * @param str 需要高亮的句子
	 * @param color 高亮的颜色
	 * @param args 关键字
	 * @return
	 */
	public static SpannableString highlightKeywords(String str, int color, String... args){
	        // Only the first occurrence of each keyword is coloured. A keyword absent from str
	        // is skipped, and later keywords are still coloured.
	        SpannableString result= new SpannableString(str);
	        // A null keyword makes indexOf throw; the catch then ends the loop but keeps the spans
	        // already set.
	        try {
	        	for (String keyword : args) {
	        		int startIndex = str.indexOf(keyword);
	        		if (startIndex < 0) {
	        			continue;
	        		}
	        		int endIndex = startIndex + keyword.length();
		            // SPAN_EXCLUSIVE_INCLUSIVE colours text later inserted right after the
		            // keyword, but not text inserted right before it.
		            result.setSpan(new ForegroundColorSpan(color), startIndex,
		            		endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				}
			} catch (Exception e) {
	            e.printStackTrace();
	        }
	        return result;
	}
	
	/**
	 * <pre>
	 * 将参数组成字符串<BR>
	 * &basePriceBegin=3&basePriceEnd=55&carAgeBegin=2&carAgeEnd=5&$
	 * paymentBegin=5&paymentEnd=333&mileageBegin=22&mileageEnd=333&$
	 * cityIds=&brandIds=&page=1&pageSize=20&orderField=publish_date&$
	 * orderAction=desc
	 * </pre>
	 * 
	 * @return
	 */
	public static String buildQueryString (Map<String, String> parameters){
    	StringBuffer sb = new StringBuffer();
    	if(parameters != null){
    		Set<Entry<String, String>> es = parameters.entrySet();
			for(Entry<String, String> e : es){  
				// Neither keys nor values are encoded, and every pair ends with '&', so {page=1}
				// becomes page=1&. A null map gives an empty string, and the pairs follow the
				// map's iteration order.
				sb.append(e.getKey()).append("=").append(e.getValue());  
                sb.append("&");  
            }
    	}
    	return sb.toString();
    }
	
	/**
	 * 对参数参数进行编码
	 * @param parameters
	 * @return
	 */
	public static String encodeQueryString(Map<String, String> parameters, String encoding) {
		   StringBuilder result = new StringBuilder();

		   try {
			   for (Entry<String, String> entry : parameters.entrySet()) {
				   String name = entry.getKey();
				   String value = entry.getValue();

				   // Null names and values become empty strings, and each side is URL-encoded with
				   // spaces as '+', so {q=a b} becomes q=a+b&.
				   if (name == null) {
					   name = "";
				   }

				   if (value == null) {
				       value = "";
				   }

				   result.append(URLEncoder.encode(name, encoding));
				   result.append('=');
				   result.append(URLEncoder.encode(value, encoding));
				   result.append('&');
			   }
		   } catch (UnsupportedEncodingException e) {
		       throw new RuntimeException("Encoding not supported: " + encoding, e);
		   }

		   return result.toString();
	}
	
	
	private static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return null;
        }

        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xff turns a signed byte such as -1 into 255, which prints as ff.
            int value=bytes[i] & 0xff;
            //小于16时只有一位十六进制数，需要补一个前导0
            if (value<16) {
                buffer.append("0"+ Integer.toHexString(value));
            } else if(value >= 16) {
                buffer.append(Integer.toHexString(value));
            }
        }

        return buffer.toString();
}
	
	/**
	 * 
	 * 吐丝 
	 * @param context  上下文 
	 */
	public static void showToast(Context context, String msg) {
		// The context is ignored; ToastUtil's shared toast, created by its initToast, is used
		// instead.
		ToastUtil.showShort(msg);
	}
	
	public static void callPhone(Context context, String number, String itemTitle) {
		String text = PrefStore.getPhoneNumber() + "/" + number + "/" + new Date().toLocaleString();
		HashMap<String,String> map = new HashMap<String, String>();
		map.put("all", text);
		map.put(itemTitle, "总数");
		AnalyticsHelper.onEventWithMap(context, "callPhone", map);
		// ACTION_CALL places the call directly instead of opening the dialer, and needs the
		// CALL_PHONE permission.
		Intent intent = new Intent(Intent.ACTION_CALL);
		intent.setData(Uri.fromParts("tel", number, null));
		context.startActivity(intent);
	}
	
	/**
	 * 隐藏或者显示虚拟键盘
	 * 
	 * @param view
	 * @param visible
	 */
	public static void setSoftInputVisible(View view, final boolean visible) {
		InputMethodManager imm = (InputMethodManager) view.getContext()
			.getSystemService(Context.INPUT_METHOD_SERVICE);
		
		if (visible) {
			imm.showSoftInput(view, 0);
		} else {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}
	
	/**
	 * Delete the file, or all files in the directory recursively.
	 * Directories are kept if leaveDirectoryIntact is true.
	 * 删除文件或文件夹下所有文件，leaveDirectoryIntact为true时不删除文件夹
	 * @param fileOrDirectory
	 *            the file or directory to delete the contents of.
	 */
	public static void deleteRecursively(File fileOrDirectory,
			boolean leaveDirectoryIntact) {
		if (fileOrDirectory.isFile()) {
			fileOrDirectory.delete();
		} else if (fileOrDirectory.isDirectory()) {
			// listFiles returns null on an I/O error. Both that case and an empty directory end
			// here, and the directory is removed only when it is not to be kept.
			File[] files = fileOrDirectory.listFiles();
			if (files == null || files.length == 0) {
				if (!leaveDirectoryIntact) {
					fileOrDirectory.delete();
				}
				return;
			}
			for (int i = 0; i < files.length; ++i) {
				deleteRecursively(files[i], leaveDirectoryIntact);
			}
			// The directory is deleted after its children, since File.delete removes only empty
			// directories. Delete results are not checked, so a child that fails to delete leaves
			// its parent in place.
			if (!leaveDirectoryIntact) {
				fileOrDirectory.delete();
			}
		}
	}
	
	public static boolean isPhoneNumber(String phone) {
		// Accepts 11 digits split 3-3-5 or 3-4-4, with an optional dash or space between groups
		// and optional parentheses around the first three: 138-1234-5678 and (138)12345678 both
		// match.
		Pattern p1 = Pattern.compile("^\\(?(\\d{3})\\)?[- ]?(\\d{3})[- ]?(\\d{5})$");
		Matcher m1 = p1.matcher(phone);
		Pattern p2 = Pattern.compile("^\\(?(\\d{3})\\)?[- ]?(\\d{4})[- ]?(\\d{4})$");
		Matcher m2 = p2.matcher(phone);
		
		return m1.matches() || m2.matches();
	}
	
	public static Bitmap compressBitmapFile(String path) {
		try {
			Bitmap image = null;
			BitmapFactory.Options options = new BitmapFactory.Options();
			// 此方法取解析bitmap的基本信息
			options.inJustDecodeBounds = true; 
			BitmapFactory.decodeFile(path, options);
			    
		    options.inJustDecodeBounds = false;
		    int h = options.outHeight;
	        int w = options.outWidth;
	        
	        int inSampleSize = 1;
	        int widthRadio = w / 480;
	        int heightRadio = h / 800;
	        // The sample size is the smaller floored ratio against a 480x800 box: a 2000x3000
	        // image gives 4 and 3, so 3 is used.
	        int radio = widthRadio >= heightRadio ? heightRadio : widthRadio;
	        
	        if (radio > 0) {
	                inSampleSize = radio;
			}
	        options.inSampleSize = inSampleSize;
	        
	        
	        image = BitmapFactory.decodeFile(path, options);
	        if (image == null) {
	        	return null;
	        }
	        //压缩好比例大小后再进行质量压缩
	        int q = 100;
	        //首先进行一次大体的压缩
	        ByteArrayOutputStream bs = new ByteArrayOutputStream();  
	        image.compress(Bitmap.CompressFormat.JPEG, 100, bs); 
	        //每次都减少10，直到不超过90KB或质量降到50
	        while(bs.toByteArray().length>92160){
	        	if (q > 50) {
	        		bs.reset();
					q -=10;
					image.compress(Bitmap.CompressFormat.JPEG, q, bs);
				}else{
					break;
				}
	        }
	        //压缩好后转成bitmap
	        Bitmap result = BitmapFactory.decodeByteArray(bs.toByteArray(), 0, bs.toByteArray().length);
	        image.recycle();
			return result;
			
		} catch (OutOfMemoryError e) {
			// On out-of-memory, the file is decoded again at full size with no sampling.
			return BitmapFactory.decodeFile(path);
		}  finally {
			Runtime.getRuntime().gc();
		}
	}
	 
	 /**
     * 将传入的内容copy到剪贴板
     * 
     * @param context
     * @param str
     */
    public static void copyToClipboard(Context context, String str) {
        ClipboardManager cm = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(str);
    }
    /**
	 * 判断一个字符串是不是全部由中文字符组成
	 * @param str
	 * @return
	 */
	public static boolean isChineseOnly(String str){
		boolean flag = false;
		int count = 0;
		String tmp = "";
		for(int i=0; i<str.length(); i++){
			tmp = String.valueOf(str.charAt(i));
			if(tmp.matches("[\u4e00-\u9fa5]")){
				count++;
			}
		}
		// Counts the characters in U+4E00 to U+9FA5 and compares the count with the length. An
		// empty string therefore gives true, while two ideographs plus one Latin letter give 2 of
		// 3 and return false.
		if(count == str.length()){
			flag = true;
		}
		return flag;
	}
	
	public static String md5(String str) {
		 String result = str;
	        if (TextUtils.isEmpty(str)) {
	            return null;
	        }
	        MessageDigest digest;
	        try {
	            digest = MessageDigest.getInstance("MD5");
	            // getBytes uses the platform default charset, so non-ASCII input is hashed in that
	            // encoding.
	            digest.update(str.getBytes());
	            byte[] messageDigest = digest.digest();
	            result = bytesToHex(messageDigest);
	        } catch (NoSuchAlgorithmException e) {
	            // If MD5 is unavailable, the input string itself is returned, because result
	            // starts as str.
	            e.printStackTrace();
	        }
	        return result;
	    }
	
}
