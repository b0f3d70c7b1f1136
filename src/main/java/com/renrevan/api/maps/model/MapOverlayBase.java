/*
 * Base class for map overlays. It holds a text label and a nested state object with a dirty flag
 * that starts false and is reset by clearDirty. Its refresh method does nothing in this class.
 */
package com.renrevan.api.maps.model;

/**
 * 地图上覆盖层的基类
 * 
 */

public class MapOverlayBase {
	/**
	 * 覆盖层状态的内部类
	 *
	 */
    public static class OverlayState {
		//辅助标识，默认为false
		protected boolean dirty = false;
		
		/**
		 * Clears the dirty field of this OverlayState.
		 * 把标记dirty的值初始化为false
		 */
		public void clearDirty() {
			// Sets the flag back to the false value it starts with.
			this.dirty = false;
		}
	}
	
	/***********************************************************************************************************
	 * Fields
	 ***********************************************************************************************************/
	
	//辅助标识
	protected String label;
	
	/***********************************************************************************************************
	 * Public Methods
	 ***********************************************************************************************************/

	public void refresh() {
	}

}
