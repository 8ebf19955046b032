package fr.pcsoft.wdjava.database.hf;

/**
 * Fichier de données, lié par un FileBinder.
 */
public interface HFFile
{
}
