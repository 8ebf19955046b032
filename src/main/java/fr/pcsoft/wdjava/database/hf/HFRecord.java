package fr.pcsoft.wdjava.database.hf;

/** A record of a data file, as handed by a list source. */
public interface HFRecord {
}
