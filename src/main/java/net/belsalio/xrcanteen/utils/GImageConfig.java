/*
 * Builds one shared Fresco ImagePipelineConfig on top of OkHttp and provides static loaders that
 * prepare requests and controllers for a SimpleDraweeView. getImagePipelineConfig creates the
 * config on its first call and applies the disk and memory cache settings, request logging and a
 * trim registry that appends each registered trimmable to the list returned by getTrimmables. The
 * loaders build requests through buildRequest and configureRequest, and controllers through
 * newControllerBuilder. When no ResizeOptions is given, they size the request from the view's
 * layout params. When debugEnabled is true and GImageUtils.canLoadImages returns false, a load
 * goes ahead only for an image already in the memory or disk cache.
 */
package net.belsalio.xrcanteen.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.internal.Sets;
import com.facebook.common.memory.MemoryTrimType;
import com.facebook.common.memory.MemoryTrimmable;
import com.facebook.common.memory.MemoryTrimmableRegistry;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpImagePipelineConfigFactory;
import com.facebook.imagepipeline.cache.DefaultEncodedMemoryCacheParamsSupplier;
import com.facebook.imagepipeline.common.Priority;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImagePipelineFactory;
import com.facebook.imagepipeline.decoder.SimpleProgressiveJpegConfig;
import com.facebook.imagepipeline.listener.RequestListener;
import com.facebook.imagepipeline.listener.RequestLoggingListener;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.ArrayList;

import okhttp3.OkHttpClient;

public class GImageConfig
{
	/**
	 * Null until the first getImagePipelineConfig call. Later calls return this same object and
	 * ignore their context and client arguments.
	 */
	private static ImagePipelineConfig pipelineConfig;

	/**
	 * While false, the loaders skip the cache-only check entirely.
	 */
	private static boolean debugEnabled = false;

	/**
	 * Null until getImagePipelineConfig builds the config. The registry created there fills it.
	 */
	private static ArrayList trimmables;

	public static ArrayList getTrimmables()
	{
		return trimmables;
	}

	public static ImagePipelineConfig getImagePipelineConfig(Context context,OkHttpClient okHttpClient)
	{
		// The configuration is built only on the first call, and every later call returns the
		// cached instance.
		if (pipelineConfig == null)
		{
			ImagePipelineConfig.Builder builder = OkHttpImagePipelineConfigFactory.newBuilder(context,okHttpClient);

			applyCacheConfig(context,builder);
			applyRequestListeners(builder);

			// Keep registered memory trimmables in a list
			trimmables = new ArrayList();
			MemoryTrimmableRegistry registry = new MemoryTrimmableRegistry()
			{
				// Add memory trimmables to list
				@Override
				public void registerMemoryTrimmable(MemoryTrimmable memoryTrimmable)
				{
					trimmables.add(memoryTrimmable);
				}

				@Override
				public void unregisterMemoryTrimmable(MemoryTrimmable memoryTrimmable)
				{

				}
			};
			// Registering through the registry itself means this trimmable becomes the first entry
			// in trimmables.
			registry.registerMemoryTrimmable(new MemoryTrimmable()
			{
				@Override
				public void trim(MemoryTrimType trimType)
				{
					final double suggestedTrimRatio = trimType.getSuggestedTrimRatio();

					// Only the suggested ratios are compared, so any trim type whose ratio equals
					// one of these three also matches.
					if (MemoryTrimType.OnCloseToDalvikHeapLimit.getSuggestedTrimRatio() == suggestedTrimRatio
							|| MemoryTrimType.OnSystemLowMemoryWhileAppInBackground
							.getSuggestedTrimRatio() == suggestedTrimRatio || MemoryTrimType.OnSystemLowMemoryWhileAppInForeground
							.getSuggestedTrimRatio() == suggestedTrimRatio)
					{
						Log.e("TrimMemory", ">>>>> trim the img memory");

						Fresco.getImagePipelineFactory();
						ImagePipelineFactory.getInstance();
					}
				}
			});
			// The registry is set before build(), so trimmables that the pipeline registers
			// through it are appended to the list.
			builder.setMemoryTrimmableRegistry(registry);

			// Building freezes the builder's settings into the cached config returned from now on.
			pipelineConfig = builder.build();
		}

		return pipelineConfig;
	}

	/**
	 * The disk cache lives in the app cache directory, capped at 40 × 1024 × 1024 = 41,943,040
	 * bytes.
	 */
	private static void applyCacheConfig(Context context,ImagePipelineConfig.Builder builder)
	{
		// 设置磁盘缓存配置
		DiskCacheConfig diskConfig = DiskCacheConfig.newBuilder(context)
				.setBaseDirectoryPath(context.getApplicationContext().getCacheDir())
				.setBaseDirectoryName("gome_plus_cache")
				// 40MB，按1024进制换算
				.setMaxCacheSize(40 * 1024 * 1024)
				.build();

		// Bitmap cache limits come from GBitmapMemoryCacheParamsSupplier via the
		// application-context ActivityManager. RGB_565 stores 2 bytes per pixel with no alpha, and
		// downsampling lets ResizeOptions shrink images during decode.
		builder.setBitmapMemoryCacheParamsSupplier(new GBitmapMemoryCacheParamsSupplier((ActivityManager) context
				.getApplicationContext()
				.getSystemService(Context.ACTIVITY_SERVICE)))
				// 未解码图片在内存中的缓存配置
				.setEncodedMemoryCacheParamsSupplier(new DefaultEncodedMemoryCacheParamsSupplier())
				// 主磁盘缓存配置
				.setMainDiskCacheConfig(diskConfig)
				.setDownsampleEnabled(true)
				.setBitmapsConfig(Bitmap.Config.RGB_565)
				// 配置渐进式显示，优化图片加载方式
				.setProgressiveJpegConfig(new SimpleProgressiveJpegConfig());
	}

	private static void applyRequestListeners(ImagePipelineConfig.Builder builder)
	{
		// Sets the logging listener as the only request listener on the pipeline.
		RequestLoggingListener requestLoggingListener = new RequestLoggingListener();
		builder.setRequestListeners(Sets.newHashSet((RequestListener) requestLoggingListener));
	}

	private static ImageRequestBuilder configureRequest(ImageRequestBuilder builder, Priority priority,
														ResizeOptions resizeOptions)
	{
		// Every request allows the full fetch level, which may use the network, and renders
		// progressively. A null priority or null resize leaves the builder's defaults.
		builder.setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH).setProgressiveRenderingEnabled(true);

		if (priority != null)
			builder.setRequestPriority(priority);

		if (resizeOptions != null)
			builder.setResizeOptions(resizeOptions);

		return builder;
	}

	private static ImageRequest buildRequest(String uriString, Priority priority, ResizeOptions resizeOptions)
	{
		// Uri.parse gets no null check here. The loaders only call this after TextUtils.isEmpty
		// has ruled out an empty URI.
		ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(uriString));
		return configureRequest(builder, priority, resizeOptions).build();
	}

	private static ImageRequest buildResourceRequest(int resId)
	{
		// Resource requests get neither a priority nor a resize.
		ImageRequestBuilder builder = ImageRequestBuilder.newBuilderWithResourceId(resId);
		return configureRequest(builder, null, null).build();
	}

	private static PipelineDraweeControllerBuilder newControllerBuilder(Context context, SimpleDraweeView simpleDraweeView)
	{

		// Passing the view's current controller lets Fresco reuse it. A failed load shows no stale
		// image, animations play on their own, and taps do not retry.
		return Fresco.newDraweeControllerBuilder()
				.setRetainImageOnFailure(false)
				.setOldController(simpleDraweeView.getController())
				.setAutoPlayAnimations(true)
				.setTapToRetryEnabled(false);
	}

	/**
	 * Example: ("a/b.jpg", 200) gives "a/b_200.jpg". The match is case-sensitive, so ".JPG" comes
	 * back unchanged, other extensions pass through, and null or empty gives "".
	 */
	public static String appendSizeSuffix(String url, int size)
	{
		if (TextUtils.isEmpty(url))
		{
			return "";
		}
		if (url.endsWith(".jpg"))
		{
			// endsWith has already matched, so lastIndexOf finds the final suffix even when ".jpg"
			// also appears earlier in the URL.
			int idx = url.lastIndexOf(".jpg");
			return url.substring(0, idx) + "_" + size + ".jpg";
		} else if (url.endsWith(".png"))
		{
			int idx = url.lastIndexOf(".png");
			return url.substring(0, idx) + "_" + size + ".png";
		}
		return url;
	}

	public static void loadResource(Context context, SimpleDraweeView simpleDraweeView, int resId)
	{
		PipelineDraweeControllerBuilder builder = newControllerBuilder(context, simpleDraweeView);
		// A controller built this way keeps the shared defaults from newControllerBuilder and only
		// swaps in the resource request.
		builder.setImageRequest(buildResourceRequest(resId));
		simpleDraweeView.setController(builder.build());
	}

	public static void loadImage(Context context, SimpleDraweeView simpleDraweeView, String imageUri, String
			liteImageUri,
								 Priority priority, ResizeOptions resizeOptions, boolean mainThread)
	{
		// Passes a null listener, so the controller is left without a listener.
		loadImageWithListener(context, simpleDraweeView, imageUri, liteImageUri, priority, resizeOptions,
				mainThread, null);
	}

	public static void loadImageWithListener(Context context, SimpleDraweeView simpleDraweeView, String imageUri,
											 String liteImageUri, Priority priority, ResizeOptions resizeOptions, boolean mainThread,
											 ControllerListener controllerListener)
	{
		// 仅加载已缓存的图片
		if (!mainThread && debugEnabled && !GImageUtils.canLoadImages(context))
		{
			// null becomes "" so that Uri.parse and the cache lookups get a value.
			if (imageUri == null)
				imageUri = "";
			Uri uri = Uri.parse(imageUri);
			boolean mem = Fresco.getImagePipeline().isInBitmapMemoryCache(uri);
			DataSource<Boolean> dataSource = Fresco.getImagePipeline().isInDiskCache(uri);
			// isInDiskCache answers asynchronously, so a result that has not arrived yet counts as
			// not cached and the load is skipped.
			boolean disk = dataSource != null && dataSource.hasResult() && dataSource.getResult();
			if (!mem && !disk)
				return;
		}

		// Only positive layout sizes are used. MATCH_PARENT (-1) and WRAP_CONTENT (-2) are
		// negative and leave resizeOptions null. Example: 300×200 gives ResizeOptions(300, 200).
		if (resizeOptions == null)
		{
			try
			{
				ViewGroup.LayoutParams vlp = simpleDraweeView.getLayoutParams();
				if (vlp != null && vlp.width > 0 && vlp.height > 0)
				{
					resizeOptions = new ResizeOptions(vlp.width, vlp.height);
				}
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		// The low-resolution request shares the main request's priority and resize, and Fresco
		// shows it until the main image arrives.
		ImageRequest liteRequest = null;
		if (!TextUtils.isEmpty(liteImageUri))
			liteRequest = buildRequest(liteImageUri, priority, resizeOptions);

		ImageRequest mainRequest = null;
		if (!TextUtils.isEmpty(imageUri))
			mainRequest = buildRequest(imageUri, priority, resizeOptions);

		// Each request is set only when its URI is non-empty, so with neither URI the controller
		// carries no image request.
		PipelineDraweeControllerBuilder builder = newControllerBuilder(context, simpleDraweeView);
		if (liteRequest != null)
			builder.setLowResImageRequest(liteRequest);
		if (mainRequest != null)
			builder.setImageRequest(mainRequest);
		if (controllerListener != null)
			builder.setControllerListener(controllerListener);

		simpleDraweeView.setController(builder.build());
	}

	/**
	 * Has no mainThread flag, so the cache-only check depends only on debugEnabled and
	 * canLoadImages. Priority stays at its default.
	 */
	public static void loadThumbnail(Context context, SimpleDraweeView
			simpleDraweeView, String thumbnailUri, ResizeOptions resizeOptions, ControllerListener
											 controllerListener)
	{
		// 仅加载已缓存的图片
		if (debugEnabled && !GImageUtils.canLoadImages(context))
		{
			if (thumbnailUri == null)
				thumbnailUri = "";
			Uri uri = Uri.parse(thumbnailUri);
			boolean mem = Fresco.getImagePipeline().isInBitmapMemoryCache(uri);
			DataSource<Boolean> dataSource = Fresco.getImagePipeline().isInDiskCache(uri);
			// Same test as in loadImageWithListener, written through an Integer that is non-null
			// only when the disk result is already true.
			Integer load = dataSource != null && dataSource.hasResult() && dataSource.getResult() ? 1 : null;
			boolean disk = load != null;
			if (!mem && !disk)
				return;
		}

		if (resizeOptions == null)
		{
			try
			{
				ViewGroup.LayoutParams vlp = simpleDraweeView.getLayoutParams();
				if (vlp != null)
				{
					int width = vlp.width;
					int height = vlp.height;
					if (width > 0 && height > 0)
					{
						resizeOptions = new ResizeOptions(vlp.width, vlp.height);
					}
				}
			} catch (Exception e)
			{
				e.printStackTrace();
				// Resets resizeOptions after an exception so the request falls back to no resize.
				resizeOptions = null;
			}
		}

		// The thumbnail is set as the main request; no low-res request is set.
		ImageRequest thumbnailRequest = null;
		if (!TextUtils.isEmpty(thumbnailUri))
			thumbnailRequest = buildRequest(thumbnailUri, null, resizeOptions);

		PipelineDraweeControllerBuilder builder = newControllerBuilder(context, simpleDraweeView);
		if (thumbnailRequest != null)
			builder.setImageRequest(thumbnailRequest);
		if (controllerListener != null)
			builder.setControllerListener(controllerListener);

		simpleDraweeView.setController(builder.build());
	}

	/**
	 * Changes only loads that start after this call. Requests already attached to views are
	 * unaffected.
	 */
	public static void setDebugEnabled(boolean debugEnabled)
	{
		GImageConfig.debugEnabled = debugEnabled;
	}
}
