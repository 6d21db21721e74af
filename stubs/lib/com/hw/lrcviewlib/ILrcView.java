/** Replacement (stubs/) for the unserved lrcviewlib library: what a lyric view offers. */
package com.hw.lrcviewlib;

import java.util.List;

public interface ILrcView {
    void setLrcData(List<LrcRow> rows);

    void setLrcViewMessage(String message);

    void setLrcViewSeekListener(ILrcViewSeekListener listener);

    void smoothScrollToTime(long time);
}
