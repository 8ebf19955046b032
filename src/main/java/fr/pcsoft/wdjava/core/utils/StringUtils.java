package fr.pcsoft.wdjava.core.utils;

import java.security.SecureRandom;

public final class StringUtils
{
	private static final String ALPHANUMERIQUES = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
	private static final SecureRandom ALEA = new SecureRandom();

	public static boolean isEmpty(String s)
	{
		return s == null || s.isEmpty();
	}

	public static String generateRandomString(int longueur)
	{
		StringBuilder sb = new StringBuilder(longueur);
		for (int i = 0; i < longueur; i++)
		{
			sb.append(ALPHANUMERIQUES.charAt(ALEA.nextInt(ALPHANUMERIQUES.length())));
		}
		return sb.toString();
	}
}
