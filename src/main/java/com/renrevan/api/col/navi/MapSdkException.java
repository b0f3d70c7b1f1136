/*
 * Checked exception carrying a message. The no-argument form stores a fixed default text in the
 * private message field.
 */
package com.renrevan.api.col.navi;

public final class MapSdkException extends Exception
{

	public MapSdkException()
    {
        message = "\u672A\u77E5\u7684\u9519\u8BEF";
    }
	
	private String message;

    public MapSdkException(String s)
    {
        super(s);
        message = "\u672A\u77E5\u7684\u9519\u8BEF";
        message = s;
    }
}
