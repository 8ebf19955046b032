/*
 * Holds a caret type and length, set once at construction, and a start position that only setStart
 * changes.
 */
package fr.pcsoft.wdjava.ui.format;

class CaretState
{
  final DateTimeMask dateTimeMask;
  private int position;
  private int length;
  private int type;

  public CaretState(DateTimeMask p_dtm, String p_formatChars, int p_nPosition,
                    int p_nType, int p_nLength)
  {
    dateTimeMask = p_dtm;

    // These defaults, 15 and 0, are replaced at once by the arguments, so they never survive
    // construction.
    length = 15;
    type = 0;

    // the position argument is not stored: start is 0 until setStart is called
    type = p_nType;
    length = p_nLength;
  }


  public int getType()
  {
    return type;
  }

  public void setStart(int p_sPosition)
  {
    position = p_sPosition;
  }


  public int getLength()
  {
    return length;
  }

  public int getStart()
  {
    return position;
  }
}
