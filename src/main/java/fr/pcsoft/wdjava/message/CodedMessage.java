package fr.pcsoft.wdjava.message;

import fr.pcsoft.wdjava.core.error.WDBaseException;

public class CodedMessage extends WDBaseException {

   private int code = 0;
   
   public CodedMessage(int nCode, String strMessage) {
      super(strMessage);
      code = nCode;
   }
   
   public CodedMessage(String strMessage) {
      super(strMessage);
   }
   public CodedMessage(String strMessage, String strDetails) {
      super(strMessage, strDetails);
   }

   @Override
   public final int getCode() {
      return code;
   }
}
