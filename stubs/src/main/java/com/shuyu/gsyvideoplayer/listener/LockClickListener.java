// Stand-in for GSYVideoPlayer: called when the lock button locks or unlocks the screen.
package com.shuyu.gsyvideoplayer.listener;

import android.view.View;

public interface LockClickListener {
    void onClick(View view, boolean lock);
}
