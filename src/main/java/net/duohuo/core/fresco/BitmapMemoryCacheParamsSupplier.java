/*
 * Supplies the Fresco bitmap memory cache limits, sized from the heap limit the runtime reports.
 */
package net.duohuo.core.fresco;

import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

/**
 * 图片内存缓存大小: 可用堆的1/4
 */
public class BitmapMemoryCacheParamsSupplier implements Supplier<MemoryCacheParams> {

    @Override
    public MemoryCacheParams get() {
        // The min keeps the cast in int range. For example, a 512 MB heap limit gives maxSize =
        // 128 MB.
        int maxSize = (int) Math.min(Runtime.getRuntime().maxMemory() / 4, Integer.MAX_VALUE);
        // Allows at most 256 entries. The eviction queue may hold a quarter of maxSize, and a
        // single entry may be at most an eighth of it.
        return new MemoryCacheParams(maxSize, 256, maxSize / 4, Integer.MAX_VALUE, maxSize / 8);
    }
}
