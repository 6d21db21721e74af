/** Replacement (stubs/) for the unserved lrcviewlib library: seek listener type of ILrcView (the app uses no member of it). */
package com.hw.lrcviewlib;

public interface ILrcViewSeekListener {
}
