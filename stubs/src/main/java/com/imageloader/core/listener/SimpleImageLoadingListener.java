// Outside image loader's listener, not served under this name: hands on to Universal Image Loader's.
package com.imageloader.core.listener;

public class SimpleImageLoadingListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
}
