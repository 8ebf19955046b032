package fr.pcsoft.wdjava.core.serial.binary;

/** Target of a binary serialisation (no binary format is implemented). */
public interface BinaryOutput
{
}
