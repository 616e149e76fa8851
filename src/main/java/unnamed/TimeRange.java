/*
 * Describes a weekly time window: a set of days plus a start and an end time of day. The days are
 * held three ways that are kept in step: seven booleans, a bit mask and a ';'-joined list of
 * abbreviations such as Mon;Wed. One constructor takes booleans and 12-hour strings like 1:05 PM;
 * the other takes a hexadecimal mask and 24-hour numbers. Both fill every day representation and
 * store hours and minutes in 24-hour form, along with 12-hour display strings. Static helpers
 * parse and validate 12-hour text and compact 24-hour digits such as 930 or 1305.
 */
package unnamed;

import java.util.StringTokenizer;

//*************************************************************************
public class TimeRange {

//*************************************************************************
// Static Member Variables
//*************************************************************************
   private static String strMonday    = "Mon";
   private static String strTuesday   = "Tue";
   private static String strWednesday = "Wed";
   private static String strThursday  = "Thu";
   private static String strFriday    = "Fri";
   private static String strSaturday  = "Sat";
   private static String strSunday    = "Sun";

   /**
    * No two days share a bit, so adding them, as createDayMask does, equals OR-ing them; Monday to
    * Friday is 2+4+8+16+32 = 62, that is 0x3e.
    */
   private static int ALL_DAYS = 0x007f; // 0000 0111 1111
   private static int SUN      = 0x0001; // 0000 0000 0001
   private static int MON      = 0x0002; // 0000 0000 0010
   private static int TUE      = 0x0004; // 0000 0000 0100
   private static int WED      = 0x0008; // 0000 0000 1000
   private static int THU      = 0x0010; // 0000 0001 0000
   private static int FRI      = 0x0020; // 0000 0010 0000
   private static int SAT      = 0x0040; // 0000 0100 0000

//*************************************************************************
// Member Variables for Days of the Week
//*************************************************************************
   public boolean monday    = false;
   public boolean tuesday   = false;
   public boolean wednesday = false;
   public boolean thursday  = false;
   public boolean friday    = false;
   public boolean saturday  = false;
   public boolean sunday    = false;

   public int    dayMask;     // represents which days the range applies-to
   public String daysOfWeek;  // String holding days of the week, separated by ';'

//*************************************************************************
// Member Variables for Start Time
//*************************************************************************
   public int    startHour;
   public int    startMinute;
   /**
    * Rebuilt by create12HourTime from startHour and startMinute, so the text is normalized; an
    * input of 01:05 pm is stored as 1:05 PM.
    */
   public String startTime;

//*************************************************************************
// Member Variables for End Time
//*************************************************************************
   public int    endHour;
   public int    endMinute;
   public String endTime;

//*************************************************************************
// Public Constructors
//*************************************************************************

   public TimeRange(boolean monday,
                    boolean tuesday,
                    boolean wednesday,
                    boolean thursday,
                    boolean friday,
                    boolean saturday,
                    boolean sunday, 
                    String start12HourTime,
                    String end12HourTime) 
                    throws Exception 
   {
      // The fields must be set first because createDayMask and createDaysOfWeek read these fields,
      // not the parameters.
      this.monday    = monday;
      this.tuesday   = tuesday;
      this.wednesday = wednesday;
      this.thursday  = thursday;
      this.friday    = friday;
      this.saturday  = saturday;
      this.sunday    = sunday;

      createDayMask();  // this function must me called after setting the individual days of the week to their correct values of true or false
      createDaysOfWeek();

      // Both strings are validated before either is parsed, so malformed input raises this
      // descriptive Exception rather than a NumberFormatException or
      // StringIndexOutOfBoundsException from the getters.
      if (! isValid12HourTime(start12HourTime))
         throw new Exception("Invalid 12-hour format for time (must be in format 'HH:MM PM'): " + start12HourTime);

      if (! isValid12HourTime(end12HourTime))
         throw new Exception("Invalid 12-hour format for time (must be in format 'HH:MM PM'): " + end12HourTime);

      // Converts to 24-hour values: 12:30 AM gives hour 0, and 1:05 PM gives hour 13 and minute 5.
      startHour   = getHoursFrom12HourTime(start12HourTime);
      startMinute = getMinutesFrom12HourTime(start12HourTime);

      endHour     = getHoursFrom12HourTime(end12HourTime);
      endMinute   = getMinutesFrom12HourTime(end12HourTime);

      startTime = create12HourTime(startHour, startMinute);
      endTime   = create12HourTime(endHour, endMinute);
   }

   public TimeRange(String dayMaskString,
                    String startHourString,
                    String startMinuteString,
                    String endHourString,
                    String endMinuteString)
                    throws Exception 
   {

      // A single null argument skips all parsing and goes straight to the exception in the else
      // branch.
      if (dayMaskString != null &&
          startHourString != null &&
          startMinuteString != null &&
          endHourString != null &&
          endMinuteString != null) {
         try {
            // The mask is read as hexadecimal, so 7f selects all seven days and 3e selects Monday
            // to Friday; higher bits stay in dayMask but parseDayMask ignores them.
            dayMask = Integer.parseInt(dayMaskString, 0x10);
         } catch (Exception e) {
            throw new Exception("Invalid integer value for day mask representing days selected in time range: " + daysOfWeek);
         }

         // parseDayMask must run first, since it sets the booleans that createDaysOfWeek reads.
         parseDayMask();
         createDaysOfWeek();

         try {
            startHour = Integer.parseInt(startHourString);
         } catch (NumberFormatException e) {
            throw new Exception("Invalid hour value for 24-hour Start Time (must be between 0 and 23): " + startHour);
         }

         try {
             startMinute = Integer.parseInt(startMinuteString);
         } catch (NumberFormatException e) {
            throw new Exception("Invalid minute value for 24-hour Start Time (must be between 0 and 59): " + startMinute);
         }

         try {
            endHour = Integer.parseInt(endHourString);
         } catch (NumberFormatException e) {
            throw new Exception("Invalid hour value for 24-hour End Time (must be between 0 and 23): " + endHour);
         }

         try {
             endMinute   = Integer.parseInt(endMinuteString);
         } catch (NumberFormatException e) {
            throw new Exception("Invalid minute value for 24-hour End Time (must be between 0 and 59): " + endMinute);
         }

         // Values such as 24 or -1 parse without error but are rejected here, which keeps hours in
         // 0..23 and minutes in 0..59.
         if ((startHour < 0) || (startHour > 23))
            throw new Exception("Invalid hour value for 24-hour Start Time (must be between 0 and 23): " + startHour);

         if ((startMinute < 0) || (startMinute > 59))
            throw new Exception("Invalid minute value for 24-hour Start Time (must be between 0 and 59): " + startMinute);

         if ((endHour < 0) || (endHour > 23))
            throw new Exception("Invalid hour value for 24-hour End Time (must be between 0 and 23): " + endHour);

         if ((endMinute < 0) || (endMinute > 59))
            throw new Exception("Invalid minute value for 24-hour End Time (must be between 0 and 59): " + endMinute);

         startTime = create12HourTime(startHour, startMinute);
         endTime   = create12HourTime(endHour, endMinute);

      } else {
         throw new Exception("An argument was passed in as null.");
      }
   }

//*************************************************************************
// Private support functions
//*************************************************************************
   private void createDaysOfWeek() {
      // Rebuilds the list from scratch in Monday-to-Sunday order, so Monday, Wednesday and Sunday
      // give Mon;Wed;Sun, and no days give an empty string.
      daysOfWeek = new String();
      if (monday)    add(strMonday);
      if (tuesday)   add(strTuesday);
      if (wednesday) add(strWednesday);
      if (thursday)  add(strThursday);
      if (friday)    add(strFriday);
      if (saturday)  add(strSaturday);
      if (sunday)    add(strSunday);
   }

   // if there are existing items, insert the delimiter between them, then add the new item
   private void add(String item) {
      if (daysOfWeek.length() > 0) {
         daysOfWeek += ";";
      }
      daysOfWeek += item;
   }

   /**
    * Hour 0 becomes 12 AM, 12 stays as 12 PM, and 13 to 23 lose 12 and get PM. Minutes are padded
    * to two digits but hours are not, so (0, 5) gives 12:05 AM and (13, 30) gives 1:30 PM.
    */
   public static String create12HourTime(int hour, int minute) {
      boolean bPM = false;
      if (hour >= 12) {
         bPM = true;
         if (hour > 12) {
            hour -= 12;
         }
      } else {
         if (hour == 0) {
            hour = 12;
            bPM = false;
         }
      }

      String hours = hour + ":";
      if (minute < 10) {
         hours += "0";
      }
      hours += (minute + " ");

      if (bPM) {
         hours += "PM";
      } else {
         hours += "AM";
      }
      return hours;
   }

   /**
    * Packs a 12-hour string into hours times 100 plus minutes, so 1:05 PM gives 1305 and 12:30 AM
    * gives 30. Parse exceptions are swallowed, and whichever part was not yet set stays 0.
    */
   public static int create24HourTime(String time12Hour) {
      int time24Hour = 0;
		int hours = 0;
		int minutes = 0;

      try {
	     hours = getHoursFrom12HourTime(time12Hour);
	     minutes = getMinutesFrom12HourTime(time12Hour);
	  } catch (Exception e)
	  {
	  }
	  time24Hour = hours * 100 + minutes;
      return time24Hour;
   }

   /**
    * Starts from 0, so any earlier mask is discarded before each true flag adds its bit.
    */
   private void createDayMask() {
      dayMask = 0;

      if (monday)    dayMask += MON;
      if (tuesday)   dayMask += TUE;
      if (wednesday) dayMask += WED;
      if (thursday)  dayMask += THU;
      if (friday)    dayMask += FRI;
      if (saturday)  dayMask += SAT;
      if (sunday)    dayMask += SUN;
   }

   /**
    * The inverse of createDayMask: every flag is assigned true or false from its bit, overwriting
    * earlier values.
    */
   private void parseDayMask() {
      if ((dayMask & MON) == MON) monday = true;    else monday = false;
      if ((dayMask & TUE) == TUE) tuesday = true;   else tuesday = false;
      if ((dayMask & WED) == WED) wednesday = true; else wednesday = false;
      if ((dayMask & THU) == THU) thursday = true;  else thursday = false;
      if ((dayMask & FRI) == FRI) friday = true;    else friday = false;
      if ((dayMask & SAT) == SAT) saturday = true;  else saturday = false;
      if ((dayMask & SUN) == SUN) sunday = true;    else sunday = false;
   }

   /**
    * Sets the flag for each abbreviation in daysOfWeek. Matching is exact and case-sensitive, so
    * mon raises an Exception, while empty segments such as in Mon;;Wed are skipped by
    * StringTokenizer. Flags are only ever set to true, and dayMask is not touched.
    */
   private void parseDays() throws Exception {
     StringTokenizer st = new StringTokenizer(daysOfWeek, ";");
     while (st.hasMoreTokens()) {
        String day = st.nextToken();
        if (day.equals(strMonday)) {
           monday = true;
           continue;
        }
        if (day.equals(strTuesday)) {
           tuesday = true;
           continue;
        }
        if (day.equals(strWednesday)) {
           wednesday = true;
           continue;
        }
        if (day.equals(strThursday)) {
           thursday = true;
           continue;
        }
        if (day.equals(strFriday)) {
           friday = true;
           continue;
        }
        if (day.equals(strSaturday)) {
           saturday = true;
           continue;
        }
        if (day.equals(strSunday)) {
           sunday = true;
           continue;
        }
        throw new Exception("String of days-of-week abbreviations contained invalid abbreviation: " + day);
     }
   }

//*************************************************************************
// Public utility functions
//*************************************************************************
   public static int getHoursFrom12HourTime(String time) throws Exception  {
      // Reads the hour from the text before the first colon and the marker from three characters
      // after the colon, trimmed, so the minutes must be exactly two digits. PM adds 12 except at
      // 12, and 12 AM becomes 0, so 7:45 pm gives 19. Without a colon, indexOf returns -1 and
      // substring throws.
      int index = time.indexOf(':');
      int hour = Integer.parseInt(time.substring(0, index));
      String amPm = time.substring(index + 3).trim();
      if (amPm.toLowerCase().equals("pm") && hour != 12) {
         hour += 12;
      } else {
         if (amPm.toLowerCase().equals("am") && hour == 12) {
            hour = 0;                            
         }
      }
      return hour;
   }

   /**
    * Reads exactly the two characters after the first colon, for example 05 from 9:05 AM.
    */
   public static int getMinutesFrom12HourTime(String time) throws Exception {
      int index = time.indexOf(':');
      int minute = Integer.parseInt(time.substring(index + 1, index + 3));
      return minute;
   }

   /**
    * The minutes occupy the last two characters and everything before them is the hour, so 930
    * gives 9 and 1305 gives 13.
    */
   public static int getHoursFrom24HourTime(String time) {
      int hour24 = Integer.parseInt(time.substring(0, time.length() - 2));
      return hour24;
   }

   public static int getMinutesFrom24HourTime(String time) throws Exception {
      int minute24 = Integer.parseInt(time.substring(time.length() - 2));
      return minute24;
   }

   /**
    * Accepts 6 to 8 characters: an hour of 1 to 12 before the first colon, two minute characters
    * from 00 to 59, then am or pm in any case. So 1:05PM and 12:30 pm pass, while 0:30 AM fails.
    * Any exception from substring or parseInt becomes false.
    */
   public static boolean isValid12HourTime( String time ) {
      if( (time == null) || (time.length() < 6) || (time.length() > 8) )
         return false;

      try {
         int index = time.indexOf(':');
         if( index == -1 ) 
            return false;

         String hour = time.substring(0, index);
         if( (hour == null) || hour.equals("") )
            return false;

         int i = Integer.parseInt(hour);
         if( (i < 1) || (i > 12) )
            return false;

         String minute = time.substring(index + 1, index + 3);
         if( (minute == null) || minute.equals("") )
            return false;

         i = Integer.parseInt(minute);
         if( (i < 0) || (i > 59) )
           return false;

         String amPm = time.substring(index + 3).trim();
         if( (amPm == null) ||
             (! (amPm.toLowerCase().equals("am") ||
                  amPm.toLowerCase().equals("pm") )) )
            return false;

         // the time string passed all the format checks
         return true;

      } catch (Exception e) {
         return false;
      }
   }

   /**
    * Accepts 3 or 4 characters, where the last two are minutes from 00 to 59 and the rest is an
    * hour from 0 to 23. So 930 and 2359 pass, while 2400 and 960 fail.
    */
   public static boolean isValid24HourTime( String time ) {
      
      if ( (time==null) || (time.length()<3) || (time.length()>4) )
         return false;

      try {
         int index = time.length()-2;
         String hour = time.substring(0, index);
         if( (hour == null) || hour.equals("") )
            return false;

         int i = Integer.parseInt(hour);
         if (  (i<0) || (i>23) )
            return false;

         String minute = time.substring(index);
         if( (minute == null) || minute.equals("") )
            return false;

         i = Integer.parseInt(minute);
         if( (i < 0) || (i > 59) )
           return false;

         // Time string passed all format checks.
         return true;

      } catch (Exception e) {
         return false;
      }
   }

//*************************************************************************
}
