package fr.pcsoft.wdjava.file;

public class FileAccessException extends Exception {
	public FileAccessException(String message, Throwable cause) {
		super(message, cause);
	}
}
