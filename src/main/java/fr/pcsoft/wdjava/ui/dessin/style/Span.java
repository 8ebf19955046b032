package fr.pcsoft.wdjava.ui.dessin.style;

/**
 * Segment horizontal [start, end] de la ligne row.
 */
class Span {
    /**
     * Both ends are kept as given; nothing here orders or checks them.
     */
    final int start;
    final int end;
    final int row;

    Span(int start, int end, int row) {
        this.start = start;
        this.end = end;
        this.row = row;
    }
}
