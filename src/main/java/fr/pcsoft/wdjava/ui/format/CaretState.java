package fr.pcsoft.wdjava.ui.format;

class CaretState
{
  final DateTimeMask dateTimeMask;
  private int position;
  private int length;
  private int mode;

  public CaretState(DateTimeMask p_dtm, String p_formatChars, int p_nPosition,
                    int p_nLength, int p_nMode)
  {
    dateTimeMask = p_dtm;

    length = 15;
    mode = 0;

    // the position argument is not stored: position starts at 0 until setPosition is called
    length = p_nLength;
    mode = p_nMode;
  }


  public int getMode()
  {
    return mode;
  }

  public void setPosition(int p_sPosition)
  {
    position = p_sPosition;
  }


  public int getLength()
  {
    return length;
  }

  public int getPosition()
  {
    return position;
  }
}
