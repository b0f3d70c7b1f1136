package cn.renrevan.api.navi.utils;

public class MathUtils {

  /**
   * Clamps a value between a min and max range.
   *
   * @param number the value to clamp
   * @param min    the minimum range
   * @param max    the maximum range
   * @return the clamped value
   */
  public static double clamp(double number, double min, double max) {
    // If min exceeds max, the result is always min.
    return Math.max(min, Math.min(max, number));
  }

  /**
   * Clamps a value between a min and max range.
   *
   * @param number the value to clamp
   * @param min    the minimum range
   * @param max    the maximum range
   * @return the clamped value
   */
  public static float clamp(float number, float min, float max) {
    return Math.max(min, Math.min(max, number));
  }

  /**
   * Calculate difference between two angles.
   *
   * @param alpha the compared angle
   * @param beta  the base angle
   * @return the difference
   */
  public static double differenceBetweenAngles(double alpha, double beta) {
    // Result lies in [0, 180]; e.g. alpha 350 and beta 10 give 20, not 340.
    double ret = Math.abs(beta - alpha) % 360;
    return ret > 180 ? 360 - ret : ret;
  }

  /**
   * Negates the bearing and brings it into [0, 360]; a value of exactly 360 is kept, so both 0 and
   * 360 can be returned.
   */
  public static double convertNativeBearing(double nativeBearing) {
    double bearing = -nativeBearing;
    while(bearing > 360.0){
      bearing -= 360.0;
    }
    while(bearing < 0){
      bearing += 360.0;
    }
    return bearing;
  }

  public static double wrap(double n, double min, double max) {
    double width = max - min;
    // Adding width before the second modulo keeps the result non-negative for n below min; e.g.
    // wrap(-90, -180, 180) = -90 and wrap(190, -180, 180) = -170.
    return ((n - min) % width + width) % width + min;
  }
}
