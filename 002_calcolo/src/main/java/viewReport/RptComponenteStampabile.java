package viewReport;

/**
 * Whatever can print itself: a field, a panel, a page or a text. The argument says where to print
 * (a Graphics, an RptPagina, or an Object[] whose first element is the RptLibro); the result is
 * false when the argument is not of the expected kind.
 */
public interface RptComponenteStampabile {
	/**
	 * One method serves every target, so each implementation must check the runtime type of o
	 * itself.
	 */
	public boolean stampa(Object o);
}
