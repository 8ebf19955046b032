package fr.pcsoft.wdjava.database.hf;

/**
 * Connexion à une base de données, rattachable à un thread.
 */
public interface HFConnection
{
}
