package fr.pcsoft.wdjava.ui.markup;

/** Balise markup mal formée. */
public class MarkupException extends RuntimeException
{
}
