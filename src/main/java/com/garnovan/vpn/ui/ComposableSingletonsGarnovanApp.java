/*
 * Holds seventy-five prebuilt S.a_2 objects in public static fields and hands them out through one
 * getter per field. Each object is built once, when the class is first initialised, by wrapping
 * the shared INSTANCE of a numbered nested class ComposableSingletons$GarnovanAppKt$N together with
 * an int key and the flag false. Callers get the same object on every read, so the wrappers act as
 * process-wide shared values rather than being rebuilt per use. The field number does not equal
 * the nested class suffix, so the mapping in the static block is the only place that ties each
 * field to its body.
 * It is named apart from the class ComposableSingletons$GarnovanAppKt that Kotlin builds for GarnovanApp.kt.
 */
package com.garnovan.vpn.ui;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Java runs static initialisers in textual order, so INSTANCE is assigned before the static block
 * fills the lambda fields. Every getter below is an instance method that only reads a static
 * field, so it returns the same value whichever reference it is called through.
 */
public final class ComposableSingletonsGarnovanApp {
    /**
     * Eagerly created shared instance; since its constructor does nothing shown here, creating it
     * first does not depend on any lambda field being set.
     */
    public static final ComposableSingletonsGarnovanApp INSTANCE = new ComposableSingletonsGarnovanApp();
    /**
     * The fields are public and not final, so any code can replace a wrapper after class
     * initialisation; the getters then return the replaced value, not the one built in the static
     * block.
     */
    public static Function3 lambda_1;
    /**
     * The declared type of each field alternates between Function3 and Function2 with no regular pattern,
     * yet every field is assigned an S.a_2, which only compiles if S.a_2 is assignable to both
     * types.
     */
    public static Function3 lambda_2;
    /**
     * The Function2 fields use the imported short name, while Function3 is always written fully qualified;
     * both forms resolve the same way wherever they appear.
     */
    public static Function2 lambda_3;
    public static Function2 lambda_4;
    public static Function2 lambda_5;
    public static Function2 lambda_6;
    public static Function2 lambda_7;
    public static Function2 lambda_8;
    public static Function2 lambda_9;
    public static Function2 lambda_10;
    public static Function2 lambda_11;
    /**
     * A field's declared type must match its getter's return type, so changing lambda_12 to Function2,
     * for example, also requires changing getLambda_12$app_release.
     */
    public static Function3 lambda_12;
    public static Function3 lambda_13;
    public static Function3 lambda_14;
    public static Function2 lambda_15;
    public static Function3 lambda_16;
    public static Function2 lambda_17;
    public static Function2 lambda_18;
    public static Function2 lambda_19;
    public static Function3 lambda_20;
    public static Function3 lambda_21;
    public static Function3 lambda_22;
    public static Function2 lambda_23;
    public static Function2 lambda_24;
    public static Function2 lambda_25;
    public static Function2 lambda_26;
    public static Function2 lambda_27;
    public static Function2 lambda_28;
    public static Function2 lambda_29;
    public static Function2 lambda_30;
    public static Function2 lambda_31;
    public static Function3 lambda_32;
    public static Function3 lambda_33;
    public static Function2 lambda_34;
    public static Function3 lambda_35;
    public static Function2 lambda_36;
    public static Function3 lambda_37;
    public static Function2 lambda_38;
    public static Function3 lambda_39;
    public static Function3 lambda_40;
    public static Function2 lambda_41;
    public static Function2 lambda_42;
    /**
     * The Function3 and Function2 fields are interleaved rather than grouped, so a field's type cannot be
     * inferred from its number and must be read from its declaration.
     */
    public static Function3 lambda_43;
    public static Function3 lambda_44;
    public static Function2 lambda_45;
    public static Function3 lambda_46;
    public static Function3 lambda_47;
    public static Function3 lambda_48;
    public static Function3 lambda_49;
    public static Function3 lambda_50;
    public static Function2 lambda_51;
    public static Function3 lambda_52;
    public static Function3 lambda_53;
    public static Function2 lambda_54;
    public static Function2 lambda_55;
    public static Function2 lambda_56;
    public static Function2 lambda_57;
    public static Function2 lambda_58;
    public static Function2 lambda_59;
    public static Function2 lambda_60;
    public static Function2 lambda_61;
    public static Function2 lambda_62;
    public static Function2 lambda_63;
    public static Function3 lambda_64;
    public static Function3 lambda_65;
    public static Function2 lambda_66;
    public static Function2 lambda_67;
    public static Function2 lambda_68;
    public static Function2 lambda_69;
    public static Function2 lambda_70;
    public static Function2 lambda_71;
    public static Function2 lambda_72;
    public static Function3 lambda_73;
    public static Function3 lambda_74;
    /**
     * The last field; adding a seventy-sixth wrapper means a new field here, a new assignment at
     * the end of the static block and a new getter, keeping all three in step.
     */
    public static Function3 lambda_75;

    static {
        // Each step reads the INSTANCE of one nested class and passes that same object into the
        // wrapper, so the wrapper never creates its own copy of the body; the local variable
        // exists only to hold that reference for the next line.
        ComposableSingletons$GarnovanAppKt$1 block1 = ComposableSingletons$GarnovanAppKt$1.INSTANCE;
        // Arguments are an int key, the body object and false; every wrapper in this block
        // receives false, and the keys are all distinct across the seventy-five calls, so no two
        // fields share the same key.
        lambda_1 = new S.a_2(-1640262982, block1, false);
        // Field number and nested class suffix diverge from here: lambda_2 takes $12, lambda_3
        // takes $23, and so on in steps of eleven up to lambda_7 taking $67.
        ComposableSingletons$GarnovanAppKt$12 block2 = ComposableSingletons$GarnovanAppKt$12.INSTANCE;
        lambda_2 = new S.a_2(1347561916, block2, false);
        ComposableSingletons$GarnovanAppKt$23 block3 = ComposableSingletons$GarnovanAppKt$23.INSTANCE;
        lambda_3 = new S.a_2(752996289, block3, false);
        ComposableSingletons$GarnovanAppKt$34 block4 = ComposableSingletons$GarnovanAppKt$34.INSTANCE;
        lambda_4 = new S.a_2(-2048058558, block4, false);
        ComposableSingletons$GarnovanAppKt$45 block5 = ComposableSingletons$GarnovanAppKt$45.INSTANCE;
        lambda_5 = new S.a_2(-1530060526, block5, false);
        ComposableSingletons$GarnovanAppKt$56 block6 = ComposableSingletons$GarnovanAppKt$56.INSTANCE;
        lambda_6 = new S.a_2(685659401, block6, false);
        ComposableSingletons$GarnovanAppKt$67 block7 = ComposableSingletons$GarnovanAppKt$67.INSTANCE;
        lambda_7 = new S.a_2(-951362673, block7, false);
        // After $67 the step of eleven stops: lambda_8 takes $74 and lambda_9 takes $75, the two
        // highest suffixes used anywhere in this block.
        ComposableSingletons$GarnovanAppKt$74 block8 = ComposableSingletons$GarnovanAppKt$74.INSTANCE;
        lambda_8 = new S.a_2(959817537, block8, false);
        ComposableSingletons$GarnovanAppKt$75 block9 = ComposableSingletons$GarnovanAppKt$75.INSTANCE;
        lambda_9 = new S.a_2(1681508153, block9, false);
        // From lambda_10 the suffixes run consecutively but lag the field number: lambda_10 to
        // lambda_19 take $2 to $11, so the suffix is the field number minus 8, for example
        // lambda_15 taking $7.
        ComposableSingletons$GarnovanAppKt$2 block10 = ComposableSingletons$GarnovanAppKt$2.INSTANCE;
        lambda_10 = new S.a_2(-839626590, block10, false);
        ComposableSingletons$GarnovanAppKt$3 block11 = ComposableSingletons$GarnovanAppKt$3.INSTANCE;
        lambda_11 = new S.a_2(581163713, block11, false);
        ComposableSingletons$GarnovanAppKt$4 block12 = ComposableSingletons$GarnovanAppKt$4.INSTANCE;
        lambda_12 = new S.a_2(770606021, block12, false);
        ComposableSingletons$GarnovanAppKt$5 block13 = ComposableSingletons$GarnovanAppKt$5.INSTANCE;
        lambda_13 = new S.a_2(-1191197315, block13, false);
        ComposableSingletons$GarnovanAppKt$6 block14 = ComposableSingletons$GarnovanAppKt$6.INSTANCE;
        lambda_14 = new S.a_2(255383551, block14, false);
        ComposableSingletons$GarnovanAppKt$7 block15 = ComposableSingletons$GarnovanAppKt$7.INSTANCE;
        lambda_15 = new S.a_2(285905604, block15, false);
        ComposableSingletons$GarnovanAppKt$8 block16 = ComposableSingletons$GarnovanAppKt$8.INSTANCE;
        lambda_16 = new S.a_2(1397723434, block16, false);
        ComposableSingletons$GarnovanAppKt$9 block17 = ComposableSingletons$GarnovanAppKt$9.INSTANCE;
        lambda_17 = new S.a_2(-678363932, block17, false);
        ComposableSingletons$GarnovanAppKt$10 block18 = ComposableSingletons$GarnovanAppKt$10.INSTANCE;
        lambda_18 = new S.a_2(-1664946621, block18, false);
        ComposableSingletons$GarnovanAppKt$11 block19 = ComposableSingletons$GarnovanAppKt$11.INSTANCE;
        lambda_19 = new S.a_2(1643437986, block19, false);
        // Suffix $12 was already used by lambda_2, so it is skipped here and the lag grows by one:
        // lambda_20 to lambda_29 take $13 to $22, the field number minus 7.
        ComposableSingletons$GarnovanAppKt$13 block20 = ComposableSingletons$GarnovanAppKt$13.INSTANCE;
        lambda_20 = new S.a_2(-397244531, block20, false);
        ComposableSingletons$GarnovanAppKt$14 block21 = ComposableSingletons$GarnovanAppKt$14.INSTANCE;
        lambda_21 = new S.a_2(1450241324, block21, false);
        ComposableSingletons$GarnovanAppKt$15 block22 = ComposableSingletons$GarnovanAppKt$15.INSTANCE;
        lambda_22 = new S.a_2(-2012821853, block22, false);
        ComposableSingletons$GarnovanAppKt$16 block23 = ComposableSingletons$GarnovanAppKt$16.INSTANCE;
        lambda_23 = new S.a_2(-1393371867, block23, false);
        ComposableSingletons$GarnovanAppKt$17 block24 = ComposableSingletons$GarnovanAppKt$17.INSTANCE;
        lambda_24 = new S.a_2(31219757, block24, false);
        ComposableSingletons$GarnovanAppKt$18 block25 = ComposableSingletons$GarnovanAppKt$18.INSTANCE;
        lambda_25 = new S.a_2(1879085668, block25, false);
        ComposableSingletons$GarnovanAppKt$19 block26 = ComposableSingletons$GarnovanAppKt$19.INSTANCE;
        lambda_26 = new S.a_2(-2120908152, block26, false);
        ComposableSingletons$GarnovanAppKt$20 block27 = ComposableSingletons$GarnovanAppKt$20.INSTANCE;
        lambda_27 = new S.a_2(-1895312987, block27, false);
        ComposableSingletons$GarnovanAppKt$21 block28 = ComposableSingletons$GarnovanAppKt$21.INSTANCE;
        lambda_28 = new S.a_2(-1374744346, block28, false);
        ComposableSingletons$GarnovanAppKt$22 block29 = ComposableSingletons$GarnovanAppKt$22.INSTANCE;
        lambda_29 = new S.a_2(-500489226, block29, false);
        // The lag grows to 6 after skipping $23, which lambda_3 holds: lambda_30 to lambda_39 take
        // $24 to $33, for example lambda_35 taking $29.
        ComposableSingletons$GarnovanAppKt$24 block30 = ComposableSingletons$GarnovanAppKt$24.INSTANCE;
        lambda_30 = new S.a_2(-2081610770, block30, false);
        ComposableSingletons$GarnovanAppKt$25 block31 = ComposableSingletons$GarnovanAppKt$25.INSTANCE;
        lambda_31 = new S.a_2(2142929587, block31, false);
        ComposableSingletons$GarnovanAppKt$26 block32 = ComposableSingletons$GarnovanAppKt$26.INSTANCE;
        lambda_32 = new S.a_2(2002286123, block32, false);
        ComposableSingletons$GarnovanAppKt$27 block33 = ComposableSingletons$GarnovanAppKt$27.INSTANCE;
        lambda_33 = new S.a_2(-139574355, block33, false);
        ComposableSingletons$GarnovanAppKt$28 block34 = ComposableSingletons$GarnovanAppKt$28.INSTANCE;
        lambda_34 = new S.a_2(1072206322, block34, false);
        ComposableSingletons$GarnovanAppKt$29 block35 = ComposableSingletons$GarnovanAppKt$29.INSTANCE;
        lambda_35 = new S.a_2(-413114868, block35, false);
        ComposableSingletons$GarnovanAppKt$30 block36 = ComposableSingletons$GarnovanAppKt$30.INSTANCE;
        lambda_36 = new S.a_2(-598151195, block36, false);
        ComposableSingletons$GarnovanAppKt$31 block37 = ComposableSingletons$GarnovanAppKt$31.INSTANCE;
        lambda_37 = new S.a_2(1094475131, block37, false);
        ComposableSingletons$GarnovanAppKt$32 block38 = ComposableSingletons$GarnovanAppKt$32.INSTANCE;
        lambda_38 = new S.a_2(1182241154, block38, false);
        ComposableSingletons$GarnovanAppKt$33 block39 = ComposableSingletons$GarnovanAppKt$33.INSTANCE;
        lambda_39 = new S.a_2(-2019824830, block39, false);
        // Skipping $34 (held by lambda_4) gives a lag of 5: lambda_40 to lambda_49 take $35 to
        // $44.
        ComposableSingletons$GarnovanAppKt$35 block40 = ComposableSingletons$GarnovanAppKt$35.INSTANCE;
        lambda_40 = new S.a_2(-630530816, block40, false);
        ComposableSingletons$GarnovanAppKt$36 block41 = ComposableSingletons$GarnovanAppKt$36.INSTANCE;
        lambda_41 = new S.a_2(-889996069, block41, false);
        ComposableSingletons$GarnovanAppKt$37 block42 = ComposableSingletons$GarnovanAppKt$37.INSTANCE;
        lambda_42 = new S.a_2(1162710314, block42, false);
        ComposableSingletons$GarnovanAppKt$38 block43 = ComposableSingletons$GarnovanAppKt$38.INSTANCE;
        lambda_43 = new S.a_2(-891333686, block43, false);
        ComposableSingletons$GarnovanAppKt$39 block44 = ComposableSingletons$GarnovanAppKt$39.INSTANCE;
        lambda_44 = new S.a_2(1006163080, block44, false);
        ComposableSingletons$GarnovanAppKt$40 block45 = ComposableSingletons$GarnovanAppKt$40.INSTANCE;
        lambda_45 = new S.a_2(294246883, block45, false);
        ComposableSingletons$GarnovanAppKt$41 block46 = ComposableSingletons$GarnovanAppKt$41.INSTANCE;
        lambda_46 = new S.a_2(1015487818, block46, false);
        ComposableSingletons$GarnovanAppKt$42 block47 = ComposableSingletons$GarnovanAppKt$42.INSTANCE;
        lambda_47 = new S.a_2(1793664929, block47, false);
        ComposableSingletons$GarnovanAppKt$43 block48 = ComposableSingletons$GarnovanAppKt$43.INSTANCE;
        lambda_48 = new S.a_2(-2029946017, block48, false);
        ComposableSingletons$GarnovanAppKt$44 block49 = ComposableSingletons$GarnovanAppKt$44.INSTANCE;
        lambda_49 = new S.a_2(29031604, block49, false);
        // Skipping $45 (held by lambda_5) gives a lag of 4: lambda_50 to lambda_59 take $46 to
        // $55, for example lambda_54 taking $50.
        ComposableSingletons$GarnovanAppKt$46 block50 = ComposableSingletons$GarnovanAppKt$46.INSTANCE;
        lambda_50 = new S.a_2(-2112828874, block50, false);
        ComposableSingletons$GarnovanAppKt$47 block51 = ComposableSingletons$GarnovanAppKt$47.INSTANCE;
        lambda_51 = new S.a_2(-901048197, block51, false);
        ComposableSingletons$GarnovanAppKt$48 block52 = ComposableSingletons$GarnovanAppKt$48.INSTANCE;
        lambda_52 = new S.a_2(-800429131, block52, false);
        ComposableSingletons$GarnovanAppKt$49 block53 = ComposableSingletons$GarnovanAppKt$49.INSTANCE;
        lambda_53 = new S.a_2(1847175223, block53, false);
        ComposableSingletons$GarnovanAppKt$50 block54 = ComposableSingletons$GarnovanAppKt$50.INSTANCE;
        lambda_54 = new S.a_2(1481198588, block54, false);
        ComposableSingletons$GarnovanAppKt$51 block55 = ComposableSingletons$GarnovanAppKt$51.INSTANCE;
        lambda_55 = new S.a_2(985814221, block55, false);
        ComposableSingletons$GarnovanAppKt$52 block56 = ComposableSingletons$GarnovanAppKt$52.INSTANCE;
        lambda_56 = new S.a_2(-2112588768, block56, false);
        ComposableSingletons$GarnovanAppKt$53 block57 = ComposableSingletons$GarnovanAppKt$53.INSTANCE;
        lambda_57 = new S.a_2(537647177, block57, false);
        ComposableSingletons$GarnovanAppKt$54 block58 = ComposableSingletons$GarnovanAppKt$54.INSTANCE;
        lambda_58 = new S.a_2(1420623748, block58, false);
        ComposableSingletons$GarnovanAppKt$55 block59 = ComposableSingletons$GarnovanAppKt$55.INSTANCE;
        lambda_59 = new S.a_2(-1619561531, block59, false);
        // Skipping $56 (held by lambda_6) gives a lag of 3: lambda_60 to lambda_69 take $57 to
        // $66.
        ComposableSingletons$GarnovanAppKt$57 block60 = ComposableSingletons$GarnovanAppKt$57.INSTANCE;
        lambda_60 = new S.a_2(-105304060, block60, false);
        ComposableSingletons$GarnovanAppKt$58 block61 = ComposableSingletons$GarnovanAppKt$58.INSTANCE;
        lambda_61 = new S.a_2(-1327837631, block61, false);
        ComposableSingletons$GarnovanAppKt$59 block62 = ComposableSingletons$GarnovanAppKt$59.INSTANCE;
        lambda_62 = new S.a_2(2074603498, block62, false);
        ComposableSingletons$GarnovanAppKt$60 block63 = ComposableSingletons$GarnovanAppKt$60.INSTANCE;
        lambda_63 = new S.a_2(1320579209, block63, false);
        ComposableSingletons$GarnovanAppKt$61 block64 = ComposableSingletons$GarnovanAppKt$61.INSTANCE;
        lambda_64 = new S.a_2(1509480754, block64, false);
        ComposableSingletons$GarnovanAppKt$62 block65 = ComposableSingletons$GarnovanAppKt$62.INSTANCE;
        lambda_65 = new S.a_2(470896180, block65, false);
        ComposableSingletons$GarnovanAppKt$63 block66 = ComposableSingletons$GarnovanAppKt$63.INSTANCE;
        lambda_66 = new S.a_2(1055989561, block66, false);
        ComposableSingletons$GarnovanAppKt$64 block67 = ComposableSingletons$GarnovanAppKt$64.INSTANCE;
        lambda_67 = new S.a_2(-888657846, block67, false);
        ComposableSingletons$GarnovanAppKt$65 block68 = ComposableSingletons$GarnovanAppKt$65.INSTANCE;
        lambda_68 = new S.a_2(-499379007, block68, false);
        ComposableSingletons$GarnovanAppKt$66 block69 = ComposableSingletons$GarnovanAppKt$66.INSTANCE;
        lambda_69 = new S.a_2(1709745474, block69, false);
        // Skipping $67 (held by lambda_7) gives a lag of 2: lambda_70 to lambda_75 take $68 to
        // $73, and the run ends at $73 because $74 and $75 were taken by lambda_8 and lambda_9.
        ComposableSingletons$GarnovanAppKt$68 block70 = ComposableSingletons$GarnovanAppKt$68.INSTANCE;
        lambda_70 = new S.a_2(138571471, block70, false);
        ComposableSingletons$GarnovanAppKt$69 block71 = ComposableSingletons$GarnovanAppKt$69.INSTANCE;
        lambda_71 = new S.a_2(611882550, block71, false);
        ComposableSingletons$GarnovanAppKt$70 block72 = ComposableSingletons$GarnovanAppKt$70.INSTANCE;
        lambda_72 = new S.a_2(-988347731, block72, false);
        ComposableSingletons$GarnovanAppKt$71 block73 = ComposableSingletons$GarnovanAppKt$71.INSTANCE;
        lambda_73 = new S.a_2(746281199, block73, false);
        ComposableSingletons$GarnovanAppKt$72 block74 = ComposableSingletons$GarnovanAppKt$72.INSTANCE;
        lambda_74 = new S.a_2(-438126480, block74, false);
        // Last assignment: together these steps use every suffix from $1 to $75 exactly once, so
        // each nested class body backs exactly one field and no body is shared between two fields.
        ComposableSingletons$GarnovanAppKt$73 block75 = ComposableSingletons$GarnovanAppKt$73.INSTANCE;
        // Once the block finishes, every field is non-null; a getter called during class
        // initialisation, before its field's step has run, would see null instead.
        lambda_75 = new S.a_2(761958553, block75, false);
    }

    /**
     * Returns whatever lambda_1 holds at call time, not a copy; the value is the wrapper of $1
     * unless another class has reassigned the public field.
     */
    public final Function3 getLambda_1$app_release() {
        return lambda_1;
    }

    /**
     * Returns the wrapper built from $12, not from $2, because of the divergent mapping set up in
     * the static block.
     */
    public final Function3 getLambda_2$app_release() {
        return lambda_2;
    }

    /**
     * Declared as Function2 to match its field; callers needing Function3 must use one of the getters whose
     * field has that type.
     */
    public final Function2 getLambda_3$app_release() {
        return lambda_3;
    }

    public final Function2 getLambda_4$app_release() {
        return lambda_4;
    }

    public final Function2 getLambda_5$app_release() {
        return lambda_5;
    }

    public final Function2 getLambda_6$app_release() {
        return lambda_6;
    }

    public final Function2 getLambda_7$app_release() {
        return lambda_7;
    }

    public final Function2 getLambda_8$app_release() {
        return lambda_8;
    }

    /**
     * Returns the wrapper built from $75, one of the two fields that skip ahead of the regular
     * run.
     */
    public final Function2 getLambda_9$app_release() {
        return lambda_9;
    }

    /**
     * Returns the wrapper built from $2, the first field of the run where the suffix equals the
     * field number minus 8.
     */
    public final Function2 getLambda_10$app_release() {
        return lambda_10;
    }

    public final Function2 getLambda_11$app_release() {
        return lambda_11;
    }

    public final Function3 getLambda_12$app_release() {
        return lambda_12;
    }

    public final Function3 getLambda_13$app_release() {
        return lambda_13;
    }

    public final Function3 getLambda_14$app_release() {
        return lambda_14;
    }

    public final Function2 getLambda_15$app_release() {
        return lambda_15;
    }

    public final Function3 getLambda_16$app_release() {
        return lambda_16;
    }

    public final Function2 getLambda_17$app_release() {
        return lambda_17;
    }

    public final Function2 getLambda_18$app_release() {
        return lambda_18;
    }

    public final Function2 getLambda_19$app_release() {
        return lambda_19;
    }

    /**
     * Returns the wrapper built from $13 once the lag has grown to 7.
     */
    public final Function3 getLambda_20$app_release() {
        return lambda_20;
    }

    public final Function3 getLambda_21$app_release() {
        return lambda_21;
    }

    public final Function3 getLambda_22$app_release() {
        return lambda_22;
    }

    public final Function2 getLambda_23$app_release() {
        return lambda_23;
    }

    public final Function2 getLambda_24$app_release() {
        return lambda_24;
    }

    public final Function2 getLambda_25$app_release() {
        return lambda_25;
    }

    public final Function2 getLambda_26$app_release() {
        return lambda_26;
    }

    public final Function2 getLambda_27$app_release() {
        return lambda_27;
    }

    public final Function2 getLambda_28$app_release() {
        return lambda_28;
    }

    public final Function2 getLambda_29$app_release() {
        return lambda_29;
    }

    /**
     * Returns the wrapper built from $24 once the lag has grown to 6.
     */
    public final Function2 getLambda_30$app_release() {
        return lambda_30;
    }

    public final Function2 getLambda_31$app_release() {
        return lambda_31;
    }

    public final Function3 getLambda_32$app_release() {
        return lambda_32;
    }

    public final Function3 getLambda_33$app_release() {
        return lambda_33;
    }

    public final Function2 getLambda_34$app_release() {
        return lambda_34;
    }

    public final Function3 getLambda_35$app_release() {
        return lambda_35;
    }

    public final Function2 getLambda_36$app_release() {
        return lambda_36;
    }

    public final Function3 getLambda_37$app_release() {
        return lambda_37;
    }

    public final Function2 getLambda_38$app_release() {
        return lambda_38;
    }

    public final Function3 getLambda_39$app_release() {
        return lambda_39;
    }

    /**
     * Returns the wrapper built from $35 once the lag has grown to 5.
     */
    public final Function3 getLambda_40$app_release() {
        return lambda_40;
    }

    public final Function2 getLambda_41$app_release() {
        return lambda_41;
    }

    public final Function2 getLambda_42$app_release() {
        return lambda_42;
    }

    public final Function3 getLambda_43$app_release() {
        return lambda_43;
    }

    public final Function3 getLambda_44$app_release() {
        return lambda_44;
    }

    public final Function2 getLambda_45$app_release() {
        return lambda_45;
    }

    public final Function3 getLambda_46$app_release() {
        return lambda_46;
    }

    public final Function3 getLambda_47$app_release() {
        return lambda_47;
    }

    public final Function3 getLambda_48$app_release() {
        return lambda_48;
    }

    public final Function3 getLambda_49$app_release() {
        return lambda_49;
    }

    /**
     * Returns the wrapper built from $46 once the lag has grown to 4.
     */
    public final Function3 getLambda_50$app_release() {
        return lambda_50;
    }

    public final Function2 getLambda_51$app_release() {
        return lambda_51;
    }

    public final Function3 getLambda_52$app_release() {
        return lambda_52;
    }

    public final Function3 getLambda_53$app_release() {
        return lambda_53;
    }

    public final Function2 getLambda_54$app_release() {
        return lambda_54;
    }

    public final Function2 getLambda_55$app_release() {
        return lambda_55;
    }

    public final Function2 getLambda_56$app_release() {
        return lambda_56;
    }

    public final Function2 getLambda_57$app_release() {
        return lambda_57;
    }

    public final Function2 getLambda_58$app_release() {
        return lambda_58;
    }

    public final Function2 getLambda_59$app_release() {
        return lambda_59;
    }

    /**
     * Returns the wrapper built from $57 once the lag has grown to 3.
     */
    public final Function2 getLambda_60$app_release() {
        return lambda_60;
    }

    public final Function2 getLambda_61$app_release() {
        return lambda_61;
    }

    public final Function2 getLambda_62$app_release() {
        return lambda_62;
    }

    public final Function2 getLambda_63$app_release() {
        return lambda_63;
    }

    public final Function3 getLambda_64$app_release() {
        return lambda_64;
    }

    public final Function3 getLambda_65$app_release() {
        return lambda_65;
    }

    public final Function2 getLambda_66$app_release() {
        return lambda_66;
    }

    public final Function2 getLambda_67$app_release() {
        return lambda_67;
    }

    public final Function2 getLambda_68$app_release() {
        return lambda_68;
    }

    public final Function2 getLambda_69$app_release() {
        return lambda_69;
    }

    /**
     * Returns the wrapper built from $68 once the lag has grown to 2.
     */
    public final Function2 getLambda_70$app_release() {
        return lambda_70;
    }

    public final Function2 getLambda_71$app_release() {
        return lambda_71;
    }

    public final Function2 getLambda_72$app_release() {
        return lambda_72;
    }

    public final Function3 getLambda_73$app_release() {
        return lambda_73;
    }

    public final Function3 getLambda_74$app_release() {
        return lambda_74;
    }

    /**
     * Returns the wrapper built from $73, the last nested class suffix in the consecutive run;
     * each read returns the identical object unless the field has been reassigned.
     */
    public final Function3 getLambda_75$app_release() {
        return lambda_75;
    }
}
