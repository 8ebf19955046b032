package fr.pcsoft.wdjava.core.serial.binary;

/** Source of a binary deserialisation (no binary format is implemented). */
public interface BinaryInput
{
}
