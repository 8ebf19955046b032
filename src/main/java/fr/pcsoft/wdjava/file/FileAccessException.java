/*
 * Exception for file access failures that can carry a numeric code; getCode returns the code given
 * to the (int, String) constructor and 0 after either other constructor.
 */
package fr.pcsoft.wdjava.file;

import fr.pcsoft.wdjava.core.error.WDBaseException;

public class FileAccessException extends WDBaseException {

   private int code = 0;
   
   public FileAccessException(int nCode, String strMessage) {
      super(strMessage);
      code = nCode;
   }
   
   public FileAccessException(String strMessage) {
      super(strMessage);
   }
   public FileAccessException(String strMessage, String strDetails) {
      super(strMessage, strDetails);
   }

   @Override
   public final int getCode() {
      return code;
   }
}
