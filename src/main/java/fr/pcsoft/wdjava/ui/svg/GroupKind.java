package fr.pcsoft.wdjava.ui.svg;

enum GroupKind
{
	pad, reflect, repeat
}
