/*
 * Parser bound to an AbstractSqlDialect, adding nothing to QueryParserBase.
 */
package fr.pcsoft.wdjava.database.hf.requete.parsing;

import fr.pcsoft.wdjava.database.hf.dialect.AbstractSqlDialect;

public class QueryParser extends QueryParserBase {
	public QueryParser(AbstractSqlDialect dialect) {
		super(dialect);
	}
}
