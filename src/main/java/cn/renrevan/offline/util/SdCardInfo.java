/*
 * Mutable holder for one storage card: its inner or external type, its path, and its sizes kept as
 * strings in public fields.
 */
package cn.renrevan.offline.util;

public class SdCardInfo {
	public enum SDCardType {
		INNERCARD,
		EXTERNALCARD
	}

	public SDCardType isExternalCard;
	public String path = null;
	public String totalSize;
	public String availableSize;
	public String usedSize;
	
	public SdCardInfo() {}
	
	public SdCardInfo(SDCardType isExternalCard, String path) {
		super();
		this.isExternalCard = isExternalCard;
		this.path = path;
	}
}
