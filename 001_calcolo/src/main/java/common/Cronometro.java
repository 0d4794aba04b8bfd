/*
 * Stopwatch whose single timeMillis field holds the start reference while running and the
 * accumulated elapsed time while stopped. push toggles between the two, so elapsed time adds up
 * across runs.
 */
package common;

import java.text.NumberFormat;

public class Cronometro
{
  private long timeMillis = 0L;
  private boolean isGoing = false;

  public boolean isGoing()
  {
    return this.isGoing;
  }

  /**
   * Stopped at 0, a push at clock 1000 stores 1000 and returns 0; a push at 3500 stores 2500
   * elapsed, stops, and returns 2500.
   */
  public long push()
  {
    long old = this.timeMillis;
    this.timeMillis = (System.currentTimeMillis() - old);
    this.isGoing = (!this.isGoing);
    return this.isGoing ? old : this.timeMillis;
  }

  public long reset()
  {
    return reset(0L);
  }

  /**
   * Returns the elapsed time from before the reset and leaves the stopwatch stopped holding the
   * given time.
   */
  public long reset(long timeMillis)
  {
    long old = timeMillis();
    this.timeMillis = timeMillis;
    this.isGoing = false;
    return old;
  }

  public long timeMillis()
  {
    return this.isGoing ? System.currentTimeMillis() - this.timeMillis : 
      this.timeMillis;
  }

  public String toString()
  {
    return toString(timeMillis());
  }

  /**
   * 3725000 ms gives 3725 s, 62 min and 1 h, so "01:02:05"; the two-digit maximum keeps only the
   * last two digits of any hour count above 99.
   */
  public static String toString(long timeMillis)
  {
    long _timeSeconds = timeMillis / 1000L;
    long _timeMinutes = _timeSeconds / 60L;
    long _timeSeconds1 = _timeSeconds - _timeMinutes * 60L;
    long _timeHours = _timeMinutes / 60L;
    long _timeMinutes1 = _timeMinutes - _timeHours * 60L;

    NumberFormat tf = NumberFormat.getInstance();
    tf.setMaximumIntegerDigits(2);
    tf.setMinimumIntegerDigits(2);

    return new StringBuffer().append(tf.format(_timeHours)).append(":").append(tf.format(_timeMinutes1)).append(":").append(tf.format(_timeSeconds1)).toString();
  }
}
