package calcolo;

/**
 * Tipo comune dei calcoli di uno studio di settore.
 */
public interface ICalcolo {
}
