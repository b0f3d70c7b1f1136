/*
 * Contract for objects that hand out a span object through getSpan.
 */
package cn.renrevan.api.navi.utils.span;

public interface SpanItem {

    Object getSpan();
}
