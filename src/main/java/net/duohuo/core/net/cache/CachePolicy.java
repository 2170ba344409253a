package net.duohuo.core.net.cache;

/**
 * 缓存策略
 */
public enum CachePolicy {
    /**
     * 先交付缓存的结果(有的话), 再交付网络的结果并更新缓存
     */
    POLICY_BEFORE_AND_AFTER_NET
}
