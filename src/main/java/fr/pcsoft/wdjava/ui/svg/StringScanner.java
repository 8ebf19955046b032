package fr.pcsoft.wdjava.ui.svg;

import fr.pcsoft.wdjava.core.NameUtils;
import fr.pcsoft.wdjava.core.utils.StringUtils;

/**
 * Scanner pour le parsing de chaines de données SVG
 **/
final class StringScanner
{
	protected int	position	= 0;
	private int		length		= 0;

	private String	text;

	/**
	 * Creates a new instance of StringScanner.
	 */
	public StringScanner(String text)
	{
		setText(text);
	}

	/**
	 * Regarde le prochain mot sans avancer
	 */
	public final String peekWord()
	{
		int start = position;
		while(!isAtEnd()&&!StringUtils.isWhitespace((int) text.charAt(position)))
		{
			position++;
		}
		String word = text.substring(start,position);
		position = start;
		return word;
	}

	/**
	 * Consomme le prochain caractère si c'est le bon
	 */
	public final boolean consumeChar(char c)
	{
		if(!isAtEnd()&&text.charAt(position)==c)
		{
			position++;
			return true;
		}
		return false;
	}

	/**
	 * Reconnait les lettres de l'alphabet (ASCII)
	 */
	public final boolean isAsciiLetter(int c)
	{
		return c>=97&&c<=122||c>=65&&c<=90;
	}

	/**
	 * Consomme la séquence si c'est exactement elle, sinon consomme rien
	 */
	public final boolean consumeLiteral(String sequence)
	{
		int sequenceLen = sequence.length();
		if(position<=text.length()-sequenceLen&&text.substring(position,position+sequenceLen).equals(sequence))
		{
			position += sequenceLen;
			return true;
		}
		return false;
	}

	/**
	 * Lire le prochain nombre Float
	 */
	public final float readFloat()
	{
		if(isAtEnd())
		{
			return Float.NaN;
		}

		int start = position;
		int end = position;
		char c = text.charAt(position);

		// Parcours des différents cas!
		if(c=='-'||c=='+')
		{
			c = (char) advance();
		}
		if(Character.isDigit(c))
		{
			do
			{
				end = position + 1;
				c = (char) advance();
			} while(Character.isDigit(c));
		}
		if(c=='.')
		{
			do
			{
				end = position + 1;
				c = (char) advance();
			} while(Character.isDigit(c));
		}
		if(c=='e'||c=='E')
		{
			c = (char) advance();
			if(c=='-'||c=='+')
			{
				c = (char) advance();
			}
			if(Character.isDigit(c))
			{
				do
				{
					end = position + 1;
					c = (char) advance();
				} while(Character.isDigit(c));
			}
		}
		position = start;
		if(end==position)
		{
			return Float.NaN;
		}

		String token = text.substring(position,end);
		position = end;
		return (float) NameUtils.parseDouble(token);
	}

	/**
	 * Lire dans la chaine courante jusqu'à ce qu'on tombe sur le caractère voulu ou un espace
	 */
	public final String readUntilChar(char delim)
	{
		if(isAtEnd())
		{
			return null;
		}
		char c = text.charAt(position);
		if(StringUtils.isWhitespace((int) c))
		{
			return null;
		}
		if(c==delim)
		{
			return null;
		}

		int start = position;
		int next;
		do
		{
			next = advance();
		} while(next!=-1&&next!=delim&&!StringUtils.isWhitespace(next));

		return text.substring(start,position);
	}

	/**
	 * Donner le texte à scanner
	 */
	public final void setText(String value)
	{
		text = value.trim();
		length = text.length();
		position = 0;
	}

	/**
	 * Lire un booléen
	 */
	public final boolean readFlag()
	{
		if(isAtEnd())
		{
			return false;
		}
		char c = text.charAt(position);
		if(c=='0'||c=='1')
		{
			position++;
			return c=='1' ? true : false;
		}
		return false;
	}

	/**
	 * Lire une donnée la taille SVG
	 */
	public final SvgLength readLength()
	{
		float coefficient = readFloat();
		if(Float.isNaN(coefficient))
		{
			return null;
		}
		LengthUnit unit = readUnit();
		if(unit!=null)
		{
			return new SvgLength(coefficient,unit);
		}
		return new SvgLength(coefficient);
	}

	/**
	 * consomme les espaces jusqu'au prochain caractère qui n'en est pas un
	 */
	public final void skipWhitespace()
	{
		while(!isAtEnd()&&StringUtils.isWhitespace((int) text.charAt(position)))
		{
			position++;
		}
	}

	/**
	 * consomme la virgule si besoin plus les espaces autour
	 */
	public final boolean skipComma()
	{
		skipWhitespace();

		if(consumeChar(','))
		{
			skipWhitespace();
			return true;
		}
		return false;
	}

	/**
	 * Vérifie si le prochain caractère est une lettre
	 */
	public final boolean isLetterAhead()
	{
		if(isAtEnd())
		{
			return false;
		}
		return isAsciiLetter((int) text.charAt(position));
	}

	/**
	 * Lire un entier
	 */
	public final int readInt()
	{
		if(isAtEnd())
		{
			return Integer.MIN_VALUE;
		}

		int start = position;
		int end = position;
		char c = text.charAt(position);

		if(c=='-'||c=='+')
		{
			c = (char) advance();
		}
		if(Character.isDigit(c))
		{
			do
			{
				end = position + 1;
				c = (char) advance();
			} while(Character.isDigit(c));
		}

		position = start;
		if(end==position)
		{
			return Integer.MIN_VALUE; // no valid integer digits
		}
		String token = text.substring(position,end);
		position = end;
		return NameUtils.parseInt(token);
	}

	protected int advance()
	{
		if(!isAtEnd())
		{
			++position;
			return !isAtEnd() ? text.charAt(position) : -1;
		}
		return -1;
	}

	/**
	 * Lire un nombre optionnel précédé d'une virgule optionnelle
	 */
	public final float readOptionalFloat()
	{
		int start = position;

		skipComma();

		float value = readFloat();
		if(!Float.isNaN(value))
		{
			return value;
		}

		position = start;
		return Float.NaN;
	}

	/**
	 * Remet à zero l'état du scanner
	 */
	public final void reset()
	{
		text = null;
		length = 0;
		position = 0;
	}

	/**
	 * Lire le prochain caractère avancer dans la chaine
	 */
	public final int readChar()
	{
		if(isAtEnd())
		{
			return -1;
		}
		return text.charAt(position++);
	}

	/**
	 * Lire le nom de la commande courante
	 */
	public final String readCommandName()
	{
		if(isAtEnd())
		{
			return null;
		}

		int start = position;
		int c = text.charAt(position);
		while(isAsciiLetter(c))
		{
			c = advance();
		}

		int end = position;
		while(StringUtils.isWhitespace(c))
		{
			c = advance();
		}
		if(c=='(')
		{
			position++;
			return text.substring(start,end);
		}

		position = start;
		return null;
	}

	/**
	 * Est-ce qu'on est à la fin?
	 */
	public final boolean isAtEnd()
	{
		return position>=length;
	}

	/**
	 * Lire l'unité au niveau du caractère courant
	 */
	public final LengthUnit readUnit()
	{
		if(isAtEnd())
		{
			return null;
		}

		// Pourcentage sur un caractère, les autres unités sur deux
		if(text.charAt(position)=='%')
		{
			position++;
			return LengthUnit.percent;
		}
		if(position+2>length)
		{
			return null;
		}

		LengthUnit unit = LengthUnit.getUnitFromName(text.substring(position,position+2));
		if(unit!=null)
		{
			position += 2;
		}
		return unit;
	}

	/**
	 * Lire le string entre guillemets simples ou doubles
	 */
	public String readQuotedString()
	{
		if(isAtEnd())
		{
			return null;
		}

		int start = position;
		char quote = this.text.charAt(position);
		if(quote!='\''&&quote!='"')
		{
			return null;
		}
		// Parcours de la chaine
		int c;
		do
		{
			c = advance();
		} while(c!=-1&&c!=quote);
		if(c==-1)
		{
			position = start;
			return null;
		}

		position++;
		return text.substring(start + 1,position - 1);
	}

	/**
	 * Est-ce qu'un texte est chargé
	 */
	public final boolean hasInput()
	{
		return text!=null;
	}

	/**
	 * Lire tout le restant de la chaine
	 */
	public String readRemaining()
	{
		if(isAtEnd())
		{
			return null;
		}
		int start = position;
		position = length;
		return text.substring(start);
	}
}
