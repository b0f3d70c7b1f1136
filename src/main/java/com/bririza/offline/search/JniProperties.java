/*
 * Holds the parameter bundle that AeUtil.initResource fills and JniSearchHandle hands to the
 * native engine's init call.
 */
package com.bririza.offline.search;

public class JniProperties {

    public static class InitParam {
        public String mRootPath;
        /**
         * AeUtil does not assign this field, and JniSearchHandle does not pass it to native code,
         * so it stays empty.
         */
        public String mConfigPath;
        public String mConfigContent;
        public String mOfflineDataPath;
        public String mP3dCrossPath;

        /**
         * Each field starts as an empty string, so a missing config asset leaves mConfigContent
         * empty rather than null.
         */
        public InitParam() {
            this.mRootPath = "";
            this.mConfigPath = "";
            this.mConfigContent = "";
            this.mOfflineDataPath = "";
            this.mP3dCrossPath = "";
        }

        @Override
        public String toString() {
            return "InitParam{" +
                    "mRootPath='" + mRootPath + '\'' +
                    ", mConfigPath='" + mConfigPath + '\'' +
                    ", mConfigContent='" + mConfigContent + '\'' +
                    ", mOfflineDataPath='" + mOfflineDataPath + '\'' +
                    ", mP3dCrossPath='" + mP3dCrossPath + '\'' +
                    '}';
        }
    }

}
