package com.hb.hostital.chy.sao;

/**
 * 实现该接口的ViewGroup能够知道自身是否滑动到底端和顶端
 * 
 */
public interface Pullable {

    /**
     * 判断是否能否向下来，即顶端
     * 
     * @return true能，false不能
     */
    boolean canPullDown();

    /**
     * 判断是否能否向上来，即底端
     * 
     * @return true能，false不能
     */
    boolean canPullUp();
}
